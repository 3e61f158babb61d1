/*
 * Shows the splash images named by DataHelper, cross-fading between two ImageViews, then opens
 * LoMainActivity. A Timer ticks every 2 s and hops to the UI thread to start the fades.
 * animator1's end listener advances currentPos, reloads the hidden view with a later image and
 * leaves after the last one. With no images it goes straight to the main activity.
 */
package com.lo.sdk;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class LoSplashActivity extends Activity {
    /**
     * Resource ids in DataHelper's order; an empty array sends the user straight to main.
     */
    private int[] imageIdArray;
    private ImageView[] imageViews = new ImageView[2];
    /**
     * 1-based number of the image on screen; it equals imageIdArray.length when the last image
     * shows.
     */
    private int currentPos = 1;


    private Animator animator1;
    private Animator animator2;

    private ImageView imageView1;
    private ImageView imageView2;

    private Timer mTimer = new Timer();
    private final long TimerDelay = 2000;

    private boolean timerStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else, so toasts and handler runOnUIThread calls use this activity
        // while the splash shows.
        LoMainApplication.curActivity = LoSplashActivity.this;
        super.onCreate(savedInstanceState);
        setContentView(CPResourceUtil.getLayoutId(this, "splash_layout"));
        getImageResouce();

        imageView1 = findViewById(CPResourceUtil.getId(this, "image1"));
        imageView2 = findViewById(CPResourceUtil.getId(this, "image2"));

        imageViews[0] = imageView1;
        imageViews[1] = imageView2;

        if (imageIdArray.length == 1) {
            // 只有一项,只需一个控件显示
            imageView1.setImageResource(imageIdArray[0]);
        } else if (imageIdArray.length > 1) {
            // 多项,用两个控件显示
            imageView1.setImageResource(imageIdArray[0]);
            // Only the first two images are loaded now; later ones go into whichever view has just
            // faded out.
            imageView2.setImageResource(imageIdArray[1]);
        }

        animator1 = AnimatorInflater.loadAnimator(this, CPResourceUtil.getAnimatorId(this, "out_anim"));
        animator2 = AnimatorInflater.loadAnimator(this, CPResourceUtil.getAnimatorId(this, "in_anim"));

        // Both fades last min(1400, 2000) = 1400 ms, so each ends 600 ms before the next tick.
        animator1.setDuration(Math.min(1400, TimerDelay));
        animator2.setDuration(animator1.getDuration());

        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 最后一项播放完毕,退出压屏后进入Main
                if (currentPos == imageIdArray.length) {
                    goToMainActivity();
                }

                // With 3 images, the first fade ends at currentPos 1, it becomes 2, and imageView1
                // gets image 2.
                currentPos += 1;

                if (imageIdArray.length > 1) {
                    // 多项轮流播放
                    if (currentPos % imageViews.length == 0) {
                        // The index wraps with modulo, so after the last image, image 0 may be
                        // loaded into a view that is never shown.
                        imageView1.setImageResource(imageIdArray[currentPos % imageIdArray.length]);
                    } else if (currentPos % imageViews.length == 1) {
                        imageView2.setImageResource(imageIdArray[currentPos % imageIdArray.length]);
                    }
                }

                super.onAnimationEnd(animation);
            }

        });

        if (isFinishing()) {
            // No images: goToMainActivity has already run, so no timer is scheduled.
            return;
        }

        timerStart = true;
        // TimerTask runs on a background thread, hence runOnUiThread; the first tick is at 2000
        // ms, then every 2000 ms.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LoSplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageIdArray.length == 1) {
                            // 单项播放
                            animator1.setTarget(imageViews[0]);
                            animator1.start();
                        } else {
                            // 双项交替播放
                            animator1.setTarget(imageViews[(currentPos + 1) % imageViews.length]);   // 退出动画
                            animator2.setTarget(imageViews[currentPos % imageViews.length]);         // 进入动画
                            animator1.start();

                            // 最后一幕,不需要下边控件操作
                            if (currentPos < imageIdArray.length) {
                                animator2.start();
                            }
                        }
                    }
                });
            }
        }, TimerDelay, TimerDelay);

        // Fades the first image in right away.
        animator2.setTarget(imageViews[0]);
        animator2.start();
    }

    @Override
    protected void onDestroy() {
        // Closed by back while the images play: no more ticks, and a fade still running doesn't
        // open LoMainActivity.
        mTimer.cancel();
        animator1.removeAllListeners();
        super.onDestroy();
    }

    /**
     * 获取所有展示图片的资源id
     */
    private void getImageResouce() {
        String[] imageNameArray = DataHelper.getSplashImages();
        imageIdArray = new int[imageNameArray.length];

        for (int i = 0; i < imageNameArray.length; i++) {
            // Each name is resolved to a mipmap id at runtime.
            imageIdArray[i] = CPResourceUtil.getMipmapId(this, imageNameArray[i]);
        }

        if (imageIdArray.length == 0) {
            // 没有图片资源直接进主界面
            goToMainActivity();
        }
    }

    /**
     * 跳转Main界面
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, LoMainActivity.class);
        startActivity(intent);
        // When called from getImageResouce the timer was never scheduled, so timerStart is false.
        if (timerStart) {
            mTimer.cancel();
        }
        finish();
    }
}
