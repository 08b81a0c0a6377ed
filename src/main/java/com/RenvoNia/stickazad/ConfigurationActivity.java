/*
 * Runs the setup screen for a home-screen widget. It reads the widget id from the launching
 * intent, lets the user pick an image and a WEBP quality, and choose colors to make transparent:
 * white, black, or a color sampled by dragging over the preview. On OK, showAppWidget saves a
 * half-size Base64 WEBP copy and the switch states in SharedPreferences named "widget" plus the
 * widget id. Still images go straight to the widget through RemoteViews. GIF files are decoded by
 * GifLoader, and a background FrameEncoder thread stores each frame and then sends an "update"
 * command to GifWidgetService. An interstitial ad is loaded at startup and each time the chooser
 * opens, and it is shown as soon as it loads.
 */
package com.RenvoNia.stickazad;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ConfigurationActivity extends Activity {
	/**
	 * File path resolved from the chosen Uri by ImageFilePath; it stays a path, unlike spath, and
	 * is what the GIF branch and the "imgpath" preference use.
	 */
	String selectedImagePath;
	Uri selectedImageUri=null;
	/**
	 * Frame bitmaps written by the FrameEncoder thread, not the UI thread.
	 */
	private Bitmap mTmpBitmap;
	SeekBar qualitybar;
	ImageView imgView;
	private static final int SELECT_PICTURE = 1;
	Button okButton,aboutbtn,helpbtn;
	Bitmap bitmap,OImage,imageB;
	/**
	 * imageq is the WEBP quality (0 to 100) that encodeToBase64 reads; selcolor is the exact ARGB
	 * value that eraseBG will clear when the selected-color switch is on.
	 */
	int imageq=100,selcolor;
	private Bitmap mTmpScaledBitmap;
	Switch twhite,tblack,scswitch,pswitch;
	private GifLoader gifimg;
	private boolean mIsPlayingGif = false;
	final Handler mHandler = new Handler();
	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * Set on the FrameEncoder thread; gifframecount is also the count sent to the service after
	 * the loop.
	 */
	public int gifframecount,currentf;
	ImageView PurchaceApp;
	/**
	 * showAppWidget replaces this with the widget id, so for id 42 the preferences file is
	 * "widget42"; the frame thread relies on that value.
	 */
	public String PREFS_NAME="Time_Pref";
	TextView ptv,qtv,xyscolor,ccolor,xysel;
	/**
	 * spath holds the chosen file path until showAppWidget overwrites it with the Base64 image
	 * text.
	 */
	String fext,spath;
	Uri wuri;
	final Context c =  this;
	AppWidgetManager awm;
	Dialog d;
	private InterstitialAd mInterstitialAd;
	/**
	 * pubid goes to MobileAds.initialize, adID to each interstitial.
	 */
	public static final String pubid = "YOUR_ADMOB_AD_UNIT_ID";
	public static final String adID = "YOUR_ADMOB_AD_UNIT_ID";
	/**
	 * Builds a service intent carrying the command, widget id and the frame count as text under
	 * "imgdata". It also sends the intent as a broadcast, then returns a PendingIntent for the
	 * service with the widget id as request code. FLAG_UPDATE_CURRENT makes a matching
	 * PendingIntent take the new extras. For command "update", id 42 and count "10", the data
	 * fragment is "#update4210".
	 */
	public static PendingIntent makeControlPendingIntent(Context context, String command, int appWidgetId,String framec) {
		 Intent intent = new Intent(context, GifWidgetService.class);
		    intent.setAction(command);
		    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		    intent.putExtra("imgdata",framec);
		    // The command, widget id and frame count are put into the data URI because
		    // Intent.filterEquals ignores extras; without this, PendingIntents for different
		    // widgets or frame counts would match and overwrite each other.
		    intent.setData(Uri.withAppendedPath(Uri.parse("gifwidgetservice://widget/id/#"+command+appWidgetId+framec), String.valueOf(appWidgetId)));
		    context.sendBroadcast(intent);
		    return PendingIntent.getService(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}
	/**
	 * All view setup happens in createconfigact, which runs before super.onCreate.
	 */
	@Override
	public void onCreate(Bundle arg) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		createconfigact();
		super.onCreate(arg);
	}
	public void createconfigact(){
		    selcolor=android.graphics.Color.WHITE;//Make white default
			MobileAds.initialize(this, pubid);
			showad();
		    // The theme is set before setContentView so the inflated layout uses it.
		    setTheme(android.R.style.Theme_Holo_Light_NoActionBar);
		    // Marked canceled first, so leaving the screen by any route other than a successful
		    // save cancels placing the widget.
		    setResult(RESULT_CANCELED);
		    setContentView(R.layout.configwidget);
		    qualitybar=(SeekBar)findViewById(R.id.qualityseekbar);
		    imgView=(ImageView)findViewById(R.id.ConfigWidgetImageView1);
		    ptv=(TextView)findViewById(R.id.TextViewImgPath);
		    qtv=(TextView)findViewById(R.id.QualityTextView);
		    PurchaceApp=(ImageView)findViewById(R.id.purchaseprogram);
		    twhite=(Switch)findViewById(R.id.twhite);
		    tblack=(Switch)findViewById(R.id.tblack);
		    scswitch=(Switch)findViewById(R.id.tselected);
		    ccolor=(TextView)findViewById(R.id.xyscolor);
		    // Set before initListViews attaches the listener, so no preview is built at startup;
		    // 100 matches imageq's starting value.
		    qualitybar.setProgress(100);
		    okButton=(Button)findViewById(R.id.ConfigWidgetButton2);
		    // Stays disabled until the image button is tapped.
		    okButton.setEnabled(false);
		    Intent launchConfigureIntent = getIntent();
		        Bundle extras = launchConfigureIntent.getExtras();
		        if (extras != null) {
		            mAppWidgetId = extras.getInt(
		                    AppWidgetManager.EXTRA_APPWIDGET_ID, 
		                    AppWidgetManager.INVALID_APPWIDGET_ID);
		        }
		        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
		            // finish only schedules closing, so the rest of this setup still runs.
		            finish();
		        }	
		    awm = AppWidgetManager.getInstance(c);
		    initListViews();
		    Context context=getApplicationContext();
		    Class aClass;
		    try {
		    	// WProvider is looked up by name; a missing class is rethrown as
		    	// NoClassDefFoundError.
		    	aClass = Class.forName("com.RenvoNia.stickazad.WProvider");
		    	
		    } catch (ClassNotFoundException e) {
		    	throw new NoClassDefFoundError(e.getMessage());
		    }
		    ComponentName thisWidget = new ComponentName(context, aClass);
			int[] allWidgetids = awm.getAppWidgetIds(thisWidget);
		    // With more than two widget ids bound to WProvider, picking is disabled and OK is
		    // relabelled "Purchase!".
		    if(allWidgetids.length>2){
		    	selimg.setEnabled(false);
		    	PurchaceApp.setVisibility(1);
		    	okButton.setText("Purchase!");
		    	}
	}
	/**
	 * Each slider move stores the value in imageq, then compresses the file at that quality and
	 * decodes it back, so the preview shows the WEBP loss. At 10 the preview is heavily degraded.
	 */
	SeekBar.OnSeekBarChangeListener qualityListener=new SeekBar.OnSeekBarChangeListener(){
		int progress = 0;
		 public void onProgressChanged(SeekBar seekBar, int progresval, 
	                 boolean fromUser) {
			 progress = progresval;
			 qtv.setText("Image Quality:("+Integer.toString(progress)+")");
			 imageq=progress;
			 // Preview the image at the chosen quality
			 try{
				 // Before any image is chosen spath is null, no bitmap is produced, and the
				 // NullPointerException from encoding is caught so the slider keeps working.
				 Bitmap source=BitmapFactory.decodeFile(spath);
				 Bitmap myBitmap=decodeFromBase64(encodeToBase64(source));
				 imgView.setImageBitmap(myBitmap);
			 }catch(NullPointerException e){}
		 	}
		 public void onStartTrackingTouch(SeekBar seekBar) {
		 }
		 public void onStopTrackingTouch(SeekBar seekBar) {
		 }
	};
	View.OnClickListener wswlisteners=new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
	       
	    }
	};
	View.OnClickListener bswlisteners=new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
	      
	    }
	};
	View.OnClickListener sswlisteners=new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
	       
	    }
	};
	View.OnClickListener olisteners=new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
	       
	        // Fewer than five characters of path text is treated as no image, for example the
	        // empty text left by a Uri without a file path.
	        if(ptv.getText().length()<5){
	        	Toast.makeText(getApplicationContext(), "Please select an image.", Toast.LENGTH_LONG).show();
	        }else{
	        	handleOkButton();
		        // Disabled after handling so a second tap cannot save twice.
		        okButton.setEnabled(false);}
	    }
	};
	Button selimg;
	/**
	 * Must run after setContentView and the lookups in createconfigact, since it attaches
	 * listeners to those views and looks up the image, help and about buttons itself.
	 */
	public void initListViews(){
		qualitybar.setOnSeekBarChangeListener(qualityListener);
		twhite.setOnClickListener(wswlisteners);
		tblack.setOnClickListener(bswlisteners);
		scswitch.setOnClickListener(sswlisteners);
		okButton.setOnClickListener(olisteners);
		// Returning true consumes ACTION_DOWN, which is what lets the view keep getting
		// ACTION_MOVE. Only moves sample a color, so a plain tap picks nothing.
		imgView.setOnTouchListener(new View.OnTouchListener(){
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    	try{
			        final int action = event.getAction();
			       
			        final int evX = (int) event.getX();
			        final int evY = (int) event.getY();
			     
			        switch (action) {
			        case MotionEvent.ACTION_MOVE :
			        	// These are view coordinates, not bitmap pixels; getProjectedColor does
			        	// the scaling.
			        	ccolor.setText("Selected Color:( "+evX+" : "+evY+")");
			        	selcolor=getProjectedColor(imgView, OImage, evX, evY);
			        	ccolor.setBackgroundColor(selcolor);
			        	break;
			        }
		    	}catch(Exception e){}
			    return true;
			    }
			});
		PurchaceApp.setOnClickListener(new View.OnClickListener(){
		    @Override
		    public void onClick(View v) {	    
		         Intent goToMarket = new Intent(Intent.ACTION_VIEW)
		         .setData(Uri.parse("market://details?id=com.example.stickaz"));
		         startActivity(goToMarket);			        
		          }
		       });
		selimg=(Button)findViewById(R.id.ConfigWidgetButton1);
		selimg.setOnClickListener(new View.OnClickListener(){
		    @Override
		    public void onClick(View v)
		    {
		        // OK is enabled before the result arrives; a canceled chooser disables it again in
		        // onActivityResult.
		        okButton.setEnabled(true);
		        openImageChooser();	        
		    }
		});
			helpbtn=(Button)findViewById(R.id.helpbtn);
			helpbtn.setOnClickListener(new View.OnClickListener(){
				    @Override
				    public void onClick(View v)
				    {
				        // The help and about dialogs share the field d, and each OK button
				        // dismisses whatever d holds.
				        d=new Dialog(ConfigurationActivity.this);
						d.requestWindowFeature(Window.FEATURE_NO_TITLE);
						d.setContentView(R.layout.helpdlg);
						d.show();
						TextView x=(TextView)d.findViewById(R.id.exlink);
						x.setOnClickListener(new View.OnClickListener(){
							    @Override
							    public void onClick(View v)
							    {
							         Intent goToMarket = new Intent(Intent.ACTION_VIEW)
							         .setData(Uri.parse("http://www.iconarchive.com/categories.html"));
							         startActivity(goToMarket);		
							          }
							}); 
						Button def=(Button)d.findViewById(R.id.helpdlgokbtn);
						def.setOnClickListener(new View.OnClickListener(){
						    @Override
						    public void onClick(View v)
						    {
						       d.dismiss();
						    }
						});
				    }
				});
			aboutbtn=(Button)findViewById(R.id.aboutbutton);
			aboutbtn.setOnClickListener(new View.OnClickListener(){
							    @Override
							    public void onClick(View v)
							    {
							        d=new Dialog(ConfigurationActivity.this);
									d.requestWindowFeature(Window.FEATURE_NO_TITLE);
									d.setContentView(R.layout.adaboutdlg);
									d.show();
									Button def=(Button)d.findViewById(R.id.aboutdlgokbtn);
									def.setOnClickListener(new View.OnClickListener(){
									    @Override
									    public void onClick(View v)
									    {
									       d.dismiss();
									    }
									});
							    }
						});
				
				}

	/**
	 * Offers any GET_CONTENT image source, with the gallery pick added as an extra initial choice.
	 * The result returns to onActivityResult under SELECT_PICTURE, and another interstitial is
	 * loaded.
	 */
	void openImageChooser() {
	    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	    intent.setType("image/*");
	    Intent pickIntent = new Intent(Intent.ACTION_PICK,
	            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	    pickIntent.setType("image/*");
	    Intent chooserIntent = Intent.createChooser(intent, "Select Image");
	    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { pickIntent });
	    startActivityForResult(chooserIntent, SELECT_PICTURE);
		showad(); 	    
	}

	/**
	 * On success, resolves a file path, previews the image from its Uri, and decodes the full-size
	 * file into OImage for color sampling. It shows the path in ptv, which the OK handler checks.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if (resultCode == RESULT_OK) {
	        if (requestCode == SELECT_PICTURE) {
	            // Get the url from data
	            selectedImageUri = data.getData();
	            if (null != selectedImageUri) { 
	                // Get the path from the Uri
	                selectedImagePath = ImageFilePath.getPath(getApplicationContext(), selectedImageUri);
	                
	                spath = selectedImagePath;
	                
	                imgView.setImageURI(selectedImageUri);
	                 // OImage is full size; getProjectedColor scales touch points up to it.
	                 OImage=BitmapFactory.decodeFile(spath);
	                ptv.setText(spath);
	                // This is the text after the last dot; with no dot, it is the whole path. A Uri
	                // with no file path leaves the path text empty, so OK asks for an image.
	                if(spath!=null)
	                fext=spath.substring(spath.lastIndexOf(".")+1);
	            }
	        }
	    } else {
	        // report failure
	    	okButton.setEnabled(false);
	    }
	}
	/**
	 * A new InterstitialAd replaces the previous one on every call; the listener shows it as soon
	 * as loading ends.
	 */
	public void showad()
	{
	      AdRequest adRequest = new AdRequest.Builder().build();
	      mInterstitialAd = new InterstitialAd(ConfigurationActivity.this);
	      mInterstitialAd.setAdUnitId(adID);
	    	mInterstitialAd.loadAd(adRequest);
	    		mInterstitialAd.setAdListener(new InterstitialListener());
	}
	/**
	 * Shows the ad the moment it loads; failures and closing need no handling here.
	 */
	class InterstitialListener extends AdListener {

        @Override
        public void onAdLoaded() {
        	showInterstitial();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdClosed() {

        }

        public void showInterstitial() {
           mInterstitialAd.show();
        }
    }
	public void handleOkButton() {		
		showAppWidget();
	}
	
	/**
	 * Reads the DATA column of the first result row, or falls back to the Uri's own path when the
	 * query returns no cursor.
	 */
	public String getPathFromURI(Uri contentUri) {
        String res = null;
        Cursor cursor = getContentResolver().query(contentUri, null, null,null, null);
        if(cursor == null){
            res = contentUri.getPath();
        } else{
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
            cursor.close();
        }
        return res;
    }
		// [ Export - Encode ] - From 'BitMap' to 'Base64'
		public String encodeToBase64(Bitmap image) {
			ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
			// Lossy WEBP at imageq, then Base64 with default flags, which adds line breaks;
			// decodeFromBase64 reverses both steps.
			image.compress(Bitmap.CompressFormat.WEBP, imageq, byteArrayBitmapStream);
			byte[] b = byteArrayBitmapStream.toByteArray();
			String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
			return encodedImage;
		}
		// [ Import - Decode ] - From 'Base64' to 'BitMap'
		public static Bitmap decodeFromBase64(String input) {
			byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
		}
		/**
		 * Saves the widget's settings, then either renders the still image into the widget or
		 * starts GIF frame encoding, and finishes with RESULT_OK.
		 */
		public void showAppWidget() {
			PREFS_NAME = Integer.toString(mAppWidgetId);
			bitmap=BitmapFactory.decodeFile(spath);
			// Integer halving, so 801x601 becomes 400x300; unfiltered scaling is used for stills.
			bitmap=Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/2, bitmap.getHeight()/2, false);
			// From here spath is Base64 text, so the file-based steps below use selectedImagePath.
			spath=encodeToBase64(bitmap);
	    	SharedPreferences setting = getSharedPreferences("widget"+PREFS_NAME,MODE_PRIVATE);
	        SharedPreferences.Editor editor = setting.edit();
	        // Keys written: "img" (Base64), "imgpath", "whitet", "blackt", "selt", and "selc" (the
	        // selected color, or 0 when its switch is off).
	        editor.putString("img", spath);
	        editor.putString("imgpath", selectedImagePath);      
	        if(twhite.isChecked()){
	        	editor.putBoolean("whitet",true);
	        }else{editor.putBoolean("whitet",false);}
	        if(tblack.isChecked()){
	        	editor.putBoolean("blackt",true);
	        }else{editor.putBoolean("blackt",false);}
	        if(scswitch.isChecked()){
	        	editor.putBoolean("selt",true);
	        }else{editor.putBoolean("selt",false);}
	        if(scswitch.isChecked()){
	        	editor.putInt("selc",selcolor);
	        }else{editor.putInt("selc",0);}
	        // commit writes synchronously, so the values are stored before the widget is updated
	        // or the frame thread opens the same file.
	        editor.commit();
	        					String t=selectedImagePath;
								// This keeps the text after the last dot, or the whole path if it
								// has none, as WProvider does. The comparison below is
								// case-sensitive, so ".GIF" takes the still-image branch.
								t = t.substring( t.lastIndexOf(".")+1);
	        
								if(t.equals("gif")){
								try{
								// For a GIF, the widget first gets the abc123 drawable, and the
								// activity finishes while FrameEncoder keeps writing frames in the
								// background.
								if(spath.equals("")==false)
			        				imageB=decodeFromBase64(spath);
								
			        				File sf=new File(selectedImagePath);
				        			// A missing or unreadable file throws FileNotFoundException,
				        			// an IOException, which shows the toast and disables OK.
				        			playGif(new FileInputStream(sf));
									RemoteViews remoteViews = new RemoteViews(c.getPackageName(), R.layout.widgetdo);    
			        				remoteViews.setImageViewResource(R.id.WidgetImageView1, R.drawable.abc123);
			        				awm.updateAppWidget(mAppWidgetId, remoteViews);
									Intent resultValue = new Intent();
						            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,  mAppWidgetId);
						            setResult(RESULT_OK, resultValue);
									finish();
								}catch(IOException e){
									Toast.makeText(getApplicationContext(), "Please select a smaller picture or crop the pic!", Toast.LENGTH_LONG).show();
									okButton.setEnabled(false);
								}
	        					}else{
	        						try{
	        					// The stored, decoded WEBP image is what the widget shows when no
	        					// color switch is on.
	        					if(spath.equals("")==false)
	        						imageB=decodeFromBase64(spath);
	        					// The checks run in order and each one overwrites imageB: if
	        					// several switches are on, the selected color wins, then white
	        					// over black. They work on bitmap, the halved image that is
	        					// stored, before its WEBP compression.
	        					if(tblack.isChecked())
	        						imageB=ConfigurationActivity.eraseBG(bitmap,android.graphics.Color.BLACK); //Black bg
	        					if(twhite.isChecked())
	        						imageB=ConfigurationActivity.eraseBG(bitmap,android.graphics.Color.WHITE); //White bg
	        					if(scswitch.isChecked())
	        						imageB=ConfigurationActivity.eraseBG(bitmap,selcolor); //selected color bg
	        					
	        					RemoteViews remoteViews = new RemoteViews(c.getPackageName(), R.layout.widgetdo);
	        					// RemoteViews sends the bitmap to the launcher process in one
	        					// piece.
	        					remoteViews.setImageViewBitmap(R.id.WidgetImageView1, imageB);
			        			awm.updateAppWidget(mAppWidgetId, remoteViews);
								Intent resultValue = new Intent();
					            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,  mAppWidgetId);
					            setResult(RESULT_OK, resultValue);
					            finish();
					            if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
				                Log.i("I am invalid","I am invalid");
				                finish();
					            }
	        					}catch(IllegalArgumentException e){
									// Too-large bitmap operations that throw
									// IllegalArgumentException land here with a hint to pick a
									// smaller picture.
									Toast.makeText(getApplicationContext(), "Please select a smaller picture or crop the pic!", Toast.LENGTH_LONG).show();
									okButton.setEnabled(false);
								}
	        				}				
		}
		  /**
		   * The whole GIF is read on the calling thread; only frame scaling and storing move to
		   * FrameEncoder.
		   */
		  private void playGif(InputStream stream) {
			  gifimg=new GifLoader();
			  gifimg.read(stream);
			  mIsPlayingGif =true;
			  FrameEncoder frameHandler=new FrameEncoder();
			  new Thread(frameHandler).start();
		   } 
		  /**
		   * Unlike the still-image branch, each erase here works on the previous result, so every
		   * color whose switch is on is removed. For three frames it writes "framec" = 3,
		   * "framed0" to "framed2" and "frame0" to "frame2", committing once per frame.
		   */
		  class FrameEncoder implements Runnable {
			public void run() { // Runs inside a thread: stores every frame in the widget preferences
				int n = gifimg.getFrameCount();
				for (int i=0;i<n;i++){
					mTmpBitmap = gifimg.getFrame(i);
		        	mTmpScaledBitmap=gifimg.getFrame(i);
		        	 // Frames are halved from their own size with filtering, unlike the unfiltered
		        	 // scaling used for stills.
		        	 mTmpScaledBitmap = Bitmap.createScaledBitmap(mTmpScaledBitmap, mTmpBitmap.getWidth()/2, mTmpBitmap.getHeight()/2, true);
					if(tblack.isChecked())
						mTmpScaledBitmap=ConfigurationActivity.eraseBG(mTmpScaledBitmap,android.graphics.Color.BLACK); //Black bg
	    			if(twhite.isChecked())
	    				mTmpScaledBitmap=ConfigurationActivity.eraseBG(mTmpScaledBitmap,android.graphics.Color.WHITE); //White bg
	    			if(scswitch.isChecked())
	    				mTmpScaledBitmap=ConfigurationActivity.eraseBG(mTmpScaledBitmap,selcolor); //selected color bg	    		                             
	    			// The delay GifLoader reports for the frame is stored unchanged under "framed"
	    			// plus its index.
	    			int d = gifimg.getDelay(i);
                	currentf=i;
                	gifframecount=n;
                	SharedPreferences setting=getSharedPreferences("widget"+PREFS_NAME,MODE_PRIVATE);
                	SharedPreferences.Editor editor = setting.edit();
                	editor.putInt("framec",gifframecount);
                	editor.putInt("framed"+Integer.toString(i), d);
                	String bx=encodeToBase64(mTmpScaledBitmap);
                	editor.putString("frame"+Integer.toString(i), bx);
                	editor.commit();    	                	
		      }
			// With zero frames the loop never runs, and the count sent is gifframecount's earlier
			// value, 0 on a fresh activity.
			PendingIntent pendingIntent = makeControlPendingIntent(getApplicationContext(), "update", mAppWidgetId,Integer.toString(gifframecount));
		       try{
		           // A failure to start the service is ignored; the frames already stored remain.
		           pendingIntent.send();
		       } catch (Exception e) {
		       }
	        }
		  }
		  // Makes every pixel of the given color transparent
			private static Bitmap eraseBG(Bitmap src, int color) {
				// Only exact ARGB matches, alpha included, are cleared to 0 (fully transparent):
				// with white, 0xFFFEFEFE stays. The work happens on a mutable ARGB_8888 copy so
				// src is untouched, and on any exception whatever b holds is returned.
				Bitmap b =src;
			    try {
			        int width = src.getWidth();
			        int height = src.getHeight();
			        b = src.copy(Bitmap.Config.ARGB_8888, true);
			        b.setHasAlpha(true);
			        int[] pixels = new int[width * height];
			        src.getPixels(pixels, 0, width, 0, 0, width, height);

			        for (int i = 0; i < width * height; i++) {
			            if (pixels[i] == color) {
			                pixels[i] = 0;
			            }
			        }
			        b.setPixels(pixels, 0, width, 0, 0, width, height);
			        
			    } catch (Exception e) {
			    }
			    return b;
			}
			
		/**
		 * Scales the touch point by bitmap size over view size on each axis, as if the image
		 * filled the whole view. With a 400-pixel-wide view and a 1200-pixel-wide bitmap, x 100
		 * samples column 300. Points outside the view give white.
		 */
		private 	int getProjectedColor(ImageView imageView, Bitmap bitmap, int touchedX, int touchedY) {
		    if (touchedX < 0 || touchedY < 0 || touchedX > imageView.getWidth() || touchedY > imageView.getHeight())
		        return android.graphics.Color.WHITE; //White is  when cursor not on the image
		    double xx=((double)bitmap.getWidth()/(double) imageView.getWidth());
		    double yy=((double)bitmap.getHeight()/(double) imageView.getHeight());
		    int x = (int) (touchedX * xx);
		    int y = (int) (touchedY * yy);
		    return bitmap.getPixel(x, y);
		}

}
