package com.ixnenia.random_number_generator.Animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns its view in 3D from fromDegrees to toDegrees about (centerX, centerY): about the vertical
 * axis, or the horizontal one when axis is 2. Once per play, when the turn passes edge-on (90
 * degrees from the start), the content-change listener is called so the face can be swapped
 * unseen. The trigger is armed when the animation is made and re-armed by setCanContentChange().
 */
public class FlipCardAnimation extends Animation {
    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final int mAxis;
    private final Camera mCamera = new Camera();
    private boolean canContentChange = true;
    private OnContentChangeListener listener;

    public interface OnContentChangeListener {
        void contentChange();
    }

    public FlipCardAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, int axis) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mAxis = axis;
    }

    public void setCanContentChange() {
        canContentChange = true;
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        if (canContentChange && Math.abs(degrees - mFromDegrees) >= 90) {
            canContentChange = false;
            if (listener != null) listener.contentChange();
        }

        Matrix matrix = t.getMatrix();
        mCamera.save();
        if (mAxis == 2) mCamera.rotateX(degrees);
        else mCamera.rotateY(degrees);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
