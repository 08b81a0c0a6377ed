package com.RenvoNia.stickazad;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
