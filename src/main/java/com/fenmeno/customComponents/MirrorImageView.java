/*
 * A custom View that shows a bitmap mirrored or rotated according to a mode value, scaled to cover
 * a workspace, and lets the user pan it by dragging. setBitmap transforms, scales and optionally
 * centers the bitmap and sets a translation. onTouchEvent reports each touch to the listener, then
 * calls setTouchStart and dragTo, which update that translation. onDraw applies the translation
 * when it draws. The mode steers both the bitmap transform and the drag direction on each axis.
 */
package com.fenmeno.customComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class MirrorImageView extends View {

	//normal mode
	int mode = 0;

	private float translationX;
	private float translationY;
	Bitmap bitmap;
	Paint paint;
	private float touchX;
	private float touchY;
	private OnImageTouchListener listener;
	/**
	 * Stays 0 until setBitmap runs.
	 */
	float scale;

	public MirrorImageView(Context context, OnImageTouchListener callback, int mode){
		super(context);
		listener = callback;
		this.mode = mode;

		paint = new Paint();
	}

	/**
	 * A null bitmap changes nothing. Otherwise the bitmap is scaled on one axis first, and the
	 * factor is raised when the other axis would fall short, so the result covers the workspace.
	 * Example: workspace 400x300 and bitmap 200x200 gives scale 400/200 = 2 and a 400x400 bitmap.
	 * Centering then sets translationY to (300-400)/2 = -50.
	 */
	public void setBitmap(Bitmap sbitmap, int sworkspaceWidth, int sworkspaceHeight, boolean center){
		if(sbitmap != null){
			bitmap = sbitmap;

			//take into account the mirror mode
			if(mode == 1)
				bitmap = flipBitmap(bitmap, true);
			else if(mode == 2)
				bitmap = flipBitmap(bitmap, false);
			else if(mode == 3){
				bitmap = flipBitmap(bitmap, true);
				bitmap = flipBitmap(bitmap, false);
			}
			else if(mode == 4){
				bitmap = rotateBitmap(bitmap, 180);
			}

			//scale the bitmap to fit the workspace
			if(sworkspaceWidth == sworkspaceHeight){
				if(bitmap.getWidth() >= bitmap.getHeight()){ //landscape photo
					scale = (float) sworkspaceHeight / (float) bitmap.getHeight();

					if((bitmap.getWidth() * scale) < sworkspaceWidth){ //Si la largeur n'est pas assez grande on change l'echelle
						scale = (float) sworkspaceWidth / (float) bitmap.getWidth();
					}
				}
				else { //portrait photo
					scale = (float) sworkspaceWidth / (float) bitmap.getWidth();

					if((bitmap.getHeight() * scale) < sworkspaceHeight){ //Si la hauteur n'est pas assez grande on change l'echelle
						scale = (float) sworkspaceHeight / (float) bitmap.getHeight();
					}
				}
			}
			else if(sworkspaceWidth >= sworkspaceHeight){
				scale = (float) sworkspaceWidth / (float) bitmap.getWidth();

				if((bitmap.getHeight() * scale) < sworkspaceHeight){ //Si la hauteur n'est pas assez grande on change l'echelle
					scale = (float) sworkspaceHeight / (float) bitmap.getHeight();
				}
			}
			else {
				scale = (float) sworkspaceHeight / (float) bitmap.getHeight();

				if((bitmap.getWidth() * scale) < sworkspaceWidth){ //Si la largeur n'est pas assez grande on change l'echelle
					scale = (float) sworkspaceWidth / (float) bitmap.getWidth();
				}
			}

			// A zero workspace size gives a scale of 0, which would produce a bitmap with no size;
			// 1 is used instead.
			if(scale == 0)
				scale = 1;

			bitmap = Bitmap.createScaledBitmap(bitmap,
					(int) (bitmap.getWidth() * scale),
					(int) (bitmap.getHeight() * scale), false);

			//center the bitmap
			if(center){
				// Only the first overflowing axis is centered, width checked first. The integer
				// division yields a negative offset of half the overflow. Without center, the
				// previous translation stays.
				if(sworkspaceWidth < bitmap.getWidth())
					translationX = (sworkspaceWidth - bitmap.getWidth()) / 2;

				else if(sworkspaceHeight < bitmap.getHeight())
					translationY = (sworkspaceHeight - bitmap.getHeight()) / 2;
			}

			invalidate();
		}


	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true keeps the rest of the gesture coming to this view; other actions are
		// ignored.
		switch(event.getAction()) {

	    	case MotionEvent.ACTION_DOWN: {
				if(listener != null)
					listener.onTouchDown(getId(), event.getX(), event.getY());

				// Stores the reference point that the first move is measured from.
				setTouchStart(event.getX(), event.getY());
	    		break;
	    	}
	    	case MotionEvent.ACTION_UP: {

	    		if(listener != null)
					listener.onTouchUp(getId());

	    		break;
	    	}
	    
	    	case MotionEvent.ACTION_MOVE: {

	    		if(listener != null)
					listener.onTouchMove(getId(), event.getX(), event.getY());

				dragTo(event.getX(), event.getY());
	    		break;
	    	}
	    	
    	}
		
		
	    return true;	
	}
	public void setTouchStart(float x, float y){
		touchX = x;
		touchY = y;
		invalidate();
	}
	/**
	 * Each axis that the mode mirrors has its drag sign reversed. Example in mode 0: the finger
	 * moves from x 100 to 90, so translationX goes from -50 to -40, provided that value stays
	 * within bounds.
	 */
	public void dragTo(float x, float y){
		float newX = touchX - x + translationX;
		float newY = touchY - y + translationY;

		//take the mode into account
		if(mode == 0){
			newX = translationX + (touchX - x);
			newY = translationY + (touchY - y);
		}
		else if(mode == 1){
			newX = translationX + (x - touchX);
			newY = translationY + (touchY - y);
		}
		else if(mode == 2){
			newX = translationX + (touchX - x);
			newY = translationY + (y - touchY);
		}
		else{
			newX = translationX + (x - touchX);
			newY = translationY + (y - touchY);
		}

		// Translation stays within [-(bitmap size - view size), 0], so no bitmap edge enters the
		// view. If the bitmap is smaller than the view on an axis, that axis never moves; without a
		// bitmap nothing moves.
		if(bitmap != null && newX <= 0 && newX >= ((bitmap.getWidth() - getWidth()) * -1))
			translationX = newX;

		if(bitmap != null && newY <= 0 && newY >= ((bitmap.getHeight() - getHeight()) * -1))
			translationY = newY;

		// The reference point moves even when a translation is rejected, so the next delta is
		// measured from the current finger position.
		touchX = x;
		touchY = y;
		invalidate();
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);

    	Matrix mat = new Matrix();
    	mat.setTranslate(translationX, translationY);
    	
    	if(bitmap != null)
    		canvas.drawBitmap(bitmap, mat, paint);
    }
	
	public float gettX() {
		return translationX;
	}
	/**
	 * The setters do not redraw the view on their own.
	 */
	public void settX(float translationX) {
		this.translationX = translationX;
	}
	public float gettY() {
		return translationY;
	}
	public void settY(float translationY) {
		this.translationY = translationY;
	}
	
	/**
	 * Rotates about the origin; createBitmap places the rotated result in a new bitmap, with
	 * filtering on.
	 */
	public static Bitmap rotateBitmap(Bitmap bmp, float angle){
		Matrix mat = new Matrix();
		mat.postRotate(angle);
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);
	}

	/**
	 * A scale of -1 on one axis mirrors the pixels into a new bitmap of the same size.
	 */
	public Bitmap flipBitmap(Bitmap bmp, boolean horizontal){
		Matrix mat = new Matrix();
		if(horizontal)
			mat.preScale(-1, 1);
		else
			mat.preScale(1, -1);

		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, false);
	}

	public int getMode() {
		return mode;
	}

	/**
	 * The current bitmap is not transformed again; the new mode affects later setBitmap calls and
	 * drags.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	/**
	 * Each callback gets the view's id; down and move also get coordinates relative to the view.
	 */
	public interface OnImageTouchListener{
		public void onTouchUp(int view_id);
		public void onTouchMove(int view_id, float posX, float posY);
		public void onTouchDown(int view_id, float posX, float posY);
	}
}
