/*
 * Provides a live wallpaper that paints one bitmap resource, scaled to the display size, onto the
 * wallpaper surface. The service records the screen's pixel size in onCreate, before
 * onCreateEngine builds an engine. Each engine scales the decoded bitmap to that size once, in its
 * constructor, and draws a frame when the wallpaper offsets change.
 */
package com.rallemex.shoot.shooting.free.hit;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

@SuppressLint({ "NewApi" })
public class SampleLiveWallpaperService extends WallpaperService
{

  private int dstWidth;
 
  private int dstHeight;
  @Override
 
  @SuppressLint("NewApi")
public void onCreate()
  {
    super.onCreate();
   
    DisplayMetrics dm=getResources().getDisplayMetrics();
    dstWidth =dm.widthPixels;
    dstHeight=dm.heightPixels;
  }
  @SuppressLint("NewApi")
  @Override
  public void onDestroy()
  {
    super.onDestroy();
   
  }

  @Override
 
  public Engine onCreateEngine()
  {
    return new BackgroundEngine();
  }

  class BackgroundEngine extends Engine
  {

    /**
     * Field initializers run before the constructor body, so the unscaled bitmap is decoded first
     * and then replaced by its scaled copy.
     */
    public Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.sl_challenge_settings_background_image);
    

 @SuppressLint("NewApi")
 BackgroundEngine(){
   // scale the background to the screen size
   background = Bitmap.createScaledBitmap(background, dstWidth,dstHeight, true);
	 
 }
   
   
    @SuppressLint("NewApi")
    @Override
    public void onCreate(android.view.SurfaceHolder surfaceHolder)
    {
      super.onCreate(surfaceHolder);
     
    }
   
    @Override
    public void onOffsetsChanged(float xOffset, float yOffset,
        float xOffsetStep, float yOffsetStep, int xPixelOffset,
        int yPixelOffset)
    {
      drawFrame();
    }
   
    @SuppressLint("NewApi")
    void drawFrame()
    {
      final SurfaceHolder holder = getSurfaceHolder();
      Canvas c = null;
      try
      {
        c = holder.lockCanvas();
        if (c != null) {
    	   c.drawBitmap(background, 0, 0, null);      
        }
      }
      finally
      {
        // Only a canvas that was actually locked is unlocked, and this happens in finally so the
        // canvas is still posted if drawing throws.
        if (c != null)
          holder.unlockCanvasAndPost(c);
      }
    
   }
    
}
}
