/*
 * Draws a voice-level indicator in stages: a centred horizontal line grows to full width, then two
 * sets of scrolling sine waves take over, and their height follows the level given to setVoice.
 * onSizeChanged derives the baseline, angular frequency and gradient from the size and rebuilds
 * the animators, so it has to run before startWave or onDraw use them. The line's update and
 * repeat listeners hand over to both wave animators, and onDraw chooses what to paint by which
 * animator is running. The wave listeners step each amplitude toward the requested level and
 * advance each phase, while dismiss swaps in a single shrinking line. A particle list with its own
 * generator and update step is kept alongside.
 */
package com.dravavio.widget.voiceanimationview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Random;

public class VoiceAnimationView extends View {

    /**
     * Phase offsets in units of PI: drawSin adds PI times this, so wave 2's default 0.3 shifts it
     * by 0.3 PI radians.
     */
    private double mStartPeriod1;
    private double mStartPeriod2 = 0.3;

    private Paint mLinePaint = new Paint();
    private long mLineDuration = 500;
    private int mLineWidth;

    private Path mWavePath = new Path();
    private Paint mWavePaint = new Paint();
    private long mWaveDuration = 1000; // 0到2PI*频率之后一个波长的周期
    private double mWaveSpeed1 = 0.15f; // 移动波的速度
    private double mWaveSpeed2 = 0.2f; // 移动波的速度
    /**
     * Copies of each wave drawn per frame, each one lower than the one before.
     */
    private int mWaveCount = 3;

    private ArrayList<Particle> mParticles = new ArrayList<>();
    private float mParticleVariation = 5.f;
    private int mParticleCount = 200;
    /**
     * Current target size of the particle list; setVoice resets it to half of mParticleCount, and
     * wave 1 moves it by one per frame.
     */
    private int mParticleMutateCount = mParticleCount / 2;
    private float mParticleSpeed = 3.f;
    private float mParticleAlpha = 1.f;
    private Paint mParticlePaint = new Paint();
    private int mParticleColor = Color.parseColor("#FF04EFEF");

    private Random mRandom = new Random();

    private ValueAnimator mLineAnimator;

    private ValueAnimator mWaveAnimator1;
    /**
     * Wave 1's live state: speed factor eased from 0 toward 1, amplitude in pixels stepped toward
     * mAmplitude, and phase in radians accumulated per frame.
     */
    private double mMutateWaveSpeed1;
    private double mMutateAmplitude1;
    private double mPhase1;

    private ValueAnimator mWaveAnimator2;
    private double mMutateWaveSpeed2;
    private double mMutateAmplitude2;
    private double mPhase2;

    private ValueAnimator mParticleAnimator;

    /**
     * Baseline (half the height, in pixels) and radians per pixel, both set in onSizeChanged.
     */
    private double mK;
    private double mAngularFrequency;
    private LinearGradient mShader;
    /**
     * Target amplitude in pixels from setVoice; the live amplitudes step toward it.
     */
    private double mAmplitude = 0;

    /**
     * Gradient stops paired one-to-one with mPositions; transparent at both ends, so the line and
     * waves fade out at the left and right edges.
     */
    private int[] mColors = {
            0x00000000,
            0xFF0584cd,
            0xFF23a4ef,
            0xFF0584cd,
            0x00000000
    };
    private float[] mPositions = {
            0.0f,
            0.10f,
            0.50f,
            0.90f,
            1.0f
    };

    /**
     * True while the matching wave's amplitude is still rising; setVoice sets both, and each wave
     * clears its own once it passes mAmplitude.
     */
    private boolean mIncrease1;
    private boolean mIncrease2;

    public VoiceAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        init();
    }

    public VoiceAnimationView(Context context) {
        this(context, null);
    }

    public VoiceAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Paints are configured once here; their shader is attached in onSizeChanged because it
        // depends on the width.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeWidth(dp2px(3));
        mLinePaint.setDither(true);
        mWavePaint.setAntiAlias(true);
        mWavePaint.setStyle(Paint.Style.STROKE);
        mWavePaint.setStrokeWidth(dp2px(2));
        mWavePaint.setDither(true);
        mWavePaint.setFilterBitmap(true);
        mParticlePaint.setAntiAlias(true);
        mParticlePaint.setStyle(Paint.Style.FILL);
        mParticlePaint.setDither(true);
        mParticlePaint.setFilterBitmap(true);
        mParticlePaint.setColor(mParticleColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 4 PI over the width puts two full sine periods across the view: at width 1080, x = 540
        // gives 2 PI.
        mK = getHeight() / 2.0;
        mAngularFrequency = 4 * Math.PI / getWidth();
        mShader = new LinearGradient(0, 0, w, 2, mColors, mPositions, Shader.TileMode.CLAMP);
        mLinePaint.setShader(mShader);
        mWavePaint.setShader(mShader);
        // Running states are read before dispose cancels everything, so the same stage restarts on
        // the rebuilt animators, whose listeners use the new size.
        boolean lineRunning = mLineAnimator != null && mLineAnimator.isRunning();
        boolean waveRunning = mWaveAnimator1 != null && mWaveAnimator1.isRunning();
        dispose();
        initAnimator();
        if (lineRunning) {
            mLineAnimator.start();
        } else if (waveRunning) {
            mWaveAnimator1.start();
            mWaveAnimator2.start();
        }
    }

    private void initAnimator() {
        // With an infinite repeat this animator never ends on its own; only one of the two
        // handovers below stops it by cancelling.
        mLineAnimator = ValueAnimator.ofFloat(0f, 1f);
        mLineAnimator.setDuration(mLineDuration);
        mLineAnimator.setInterpolator(new AccelerateInterpolator());
        mLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mLineWidth = (int) (getWidth() * value);
                // mLineWidth equals the width only when the value reaches 1. That frame hands over
                // to the waves. If the repeat wraps past it first, the repeat listener hands over.
                if (mLineWidth == getWidth()) {
                    mLineAnimator.cancel();
                    mWaveAnimator1.start();
                    mWaveAnimator2.start();
                } else {
                    postInvalidate();
                }
            }
        });
        mLineAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                animation.cancel();
                mWaveAnimator1.start();
                mWaveAnimator2.start();
            }
        });
        mLineAnimator.setRepeatCount(ValueAnimator.INFINITE);

        mWaveAnimator1 = ValueAnimator.ofFloat(0, 5f);
        mWaveAnimator1.setDuration(mWaveDuration);
        mWaveAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        mWaveAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
        mWaveAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // 增长
                if (mIncrease1 && (mMutateAmplitude1 <= mAmplitude)) {
                    mMutateAmplitude1 += 1d;
                    mParticleMutateCount += 1;
                } else {
                    mIncrease1 = false;
                    if (mMutateAmplitude1 >= 0) {
                        mMutateAmplitude1 -= 1d;
                    }
                    mParticleMutateCount -= 1;

                }
                // The factor follows tanh of the 0-to-5 value until it passes 0.9999, which
                // happens only near 5 (tanh 5 is about 0.99991). After that it stays fixed and the
                // phase drops the full mWaveSpeed1 each frame. A falling phase scrolls the wave
                // toward larger x.
                if (mMutateWaveSpeed1 <= 0.9999) {
                    mMutateWaveSpeed1 = Math.tanh(value);
                    mPhase1 += -mWaveSpeed1 * mMutateWaveSpeed1;
                } else {
                    mPhase1 += -mWaveSpeed1;
                }
                postInvalidate();
            }
        });

        mWaveAnimator2 = ValueAnimator.ofFloat(-5f, 0);
        mWaveAnimator2.setDuration(mWaveDuration);
        mWaveAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        mWaveAnimator2.setInterpolator(new DecelerateInterpolator());
        mWaveAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Same rise-then-fall ramp as wave 1, but in 1.2 px steps and without touching the
                // particle target.
                if (mIncrease2 && (mMutateAmplitude2 <= mAmplitude)) {
                    mMutateAmplitude2 += 1.2d;
                } else {
                    mIncrease2 = false;
                    if (mMutateAmplitude2 >= 0) {
                        mMutateAmplitude2 -= 1.2d;
                    }
                }
                // The value runs from -5 to 0, so -tanh gives about 0.99991 at -5 and already
                // passes the check; wave 2 scrolls at close to full speed from its start while
                // wave 1 eases in.
                if (mMutateWaveSpeed2 <= 0.9999) {
                    mMutateWaveSpeed2 = -Math.tanh(value);
                    mPhase2 += -(mWaveSpeed2 * mMutateWaveSpeed2);
                } else {
                    mPhase2 += -mWaveSpeed2;
                }
                postInvalidate();
            }
        });
    }

    /**
     * Fills the list up to the current target; needs a laid-out width, since generateParticle uses
     * it.
     */
    private void initParticles() {
        for (int i = 0; i < mParticleMutateCount; i++) {
            Particle particle = generateParticle();
            mParticles.add(particle);
        }
    }

    private void initParticleAnimator() {
        mParticleAnimator = ValueAnimator.ofFloat(1f, 0f);
        mParticleAnimator.setDuration(1000);
        mParticleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mParticleAnimator.setInterpolator(new DecelerateInterpolator());
        mParticleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                updateParticles(value);
                postInvalidate();
            }
        });
    }

    private Particle generateParticle() {
        Particle particle = new Particle();
        particle.mSize = mRandom.nextFloat() * mParticleVariation;
        // nextInt needs a positive bound, so the width must exceed twice the size and be at least
        // 10. x lands in [size, width - size), and y in a band width/10 tall centred on the
        // middle: width 1000 and height 400 give 150 to 250.
        particle.mCenterX = mRandom.nextInt((int) (getWidth() - particle.mSize * 2f)) + particle.mSize;
        particle.mCenterY = mRandom.nextInt(getWidth() / 10) + (getHeight() >> 1) - getWidth() / 20.f;
        particle.mSpeed = mParticleSpeed;
        particle.mAlpha = mParticleAlpha;
        return particle;
    }

    private void updateParticles(float value) {
        // Iterates backwards so removing index i does not skip the element that slides into it.
        // Each step shrinks size by speed/100, lifts by speed pixels and fades alpha by a
        // hundredth, so with defaults alpha runs out after about 100 steps unless y 20 or size 0
        // comes first.
        for (int i = mParticles.size() - 1; i >= 0; i--) {
            Particle particle = mParticles.get(i);
            particle.mSize -= mParticleSpeed / 100f;
            particle.mCenterY -= mParticleSpeed;
            particle.mAlpha -= mParticleAlpha / 100f;
            if (particle.mCenterY <= 20 || particle.mSize <= 0 || particle.mAlpha <= 0) {
                mParticles.remove(i);
            }
        }
        if (mParticles.size() < mParticleMutateCount) {
            // The bound is recomputed as the list grows, so each call adds about half the
            // shortfall: a target of 100 with 60 left adds 20.
            for (int i = 0; i < (mParticleMutateCount - mParticles.size()); i++) {
                Particle particle = generateParticle();
                mParticles.add(particle);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only one stage per frame: the line while its animator runs, else the waves while wave 1
        // runs, and nothing once both have stopped.
        if (mLineAnimator.isRunning()) {
            drawLine(canvas);
        } else if (mWaveAnimator1.isRunning()) {
            // The copies share each wave's phase, so they cross the baseline at the same x and
            // differ only in height; with amplitude 12, wave 1 is drawn at 12, 6 and 4 px.
            for (int i = 0; i < mWaveCount; i++) {
                double divisor = i + 1;
                // Each further wave is drawn with the amplitude divided by its index plus one, so
                // it is flatter.
                double amplitude = mMutateAmplitude1 / divisor;
                double phase = mPhase1;
                double startPeriod = mStartPeriod1;
                drawSin(amplitude, phase, startPeriod, canvas);
                // Wave 2 is drawn 6% taller than its live amplitude.
                drawSin(mMutateAmplitude2 * 1.06 / divisor, mPhase2, mStartPeriod2, canvas);
            }
        }
    }

    private void drawLine(Canvas canvas) {
        // Integer halving centres the line: width 1000 with a line of 400 runs from x 300 to 700
        // at mid height.
        canvas.drawLine((getWidth() - mLineWidth) >> 1, getHeight() >> 1, (getWidth() + mLineWidth) >> 1, getHeight() >> 1, mLinePaint);
    }

    private void drawSin(double amplitude, double phase, double startPeriod, Canvas canvas) {
        // The path is shared between calls, so it is reset before each curve.
        mWavePath.reset();
        // Samples every 10 px; a width that is not a multiple of 10 ends on the last sample before
        // the edge. Plotting height minus y puts a positive sine above the centre line.
        for (float x = 0; x <= getWidth(); x += 10) {
            float y = (float) (amplitude * Math.sin(mAngularFrequency * x + phase + Math.PI * startPeriod) + mK);
            if (x == 0) {
                mWavePath.moveTo(0, getHeight() - y);
            } else {
                mWavePath.lineTo(x, getHeight() - y);
            }
        }
        canvas.drawPath(mWavePath, mWavePaint);
        mWavePath.close();
    }

    private void drawParticle(Particle particle, Canvas canvas) {
        int save = canvas.save();
        // Alpha in 0..1 maps to 0..255 on the shared paint, and the radius is half the particle
        // size.
        mParticlePaint.setAlpha((int) (particle.mAlpha * 255));
        canvas.drawCircle(particle.mCenterX, particle.mCenterY, particle.mSize / 2.f, mParticlePaint);
        canvas.restoreToCount(save);
    }

    /**
     * voice is the target amplitude in pixels from the centre line; each call restarts both
     * rise-then-fall ramps and resets the particle target.
     */
    public void setVoice(double voice) {
        mAmplitude = voice;
        mIncrease1 = true;
        mIncrease2 = true;
        mParticleMutateCount = mParticleCount / 2;
    }

    public double getStartPeriod1() {
        return mStartPeriod1;
    }

    public void setStartPeriod1(double startPeriod1) {
        mStartPeriod1 = startPeriod1;
    }

    public double getStartPeriod2() {
        return mStartPeriod2;
    }

    public void setStartPeriod2(double startPeriod2) {
        mStartPeriod2 = startPeriod2;
    }

    public double getWaveSpeed1() {
        return mWaveSpeed1;
    }

    public void setWaveSpeed1(double waveSpeed1) {
        mWaveSpeed1 = waveSpeed1;
    }

    public double getWaveSpeed2() {
        return mWaveSpeed2;
    }

    public void setWaveSpeed2(double waveSpeed2) {
        mWaveSpeed2 = waveSpeed2;
    }

    public int getWaveCount() {
        return mWaveCount;
    }

    public void setWaveCount(int waveCount) {
        mWaveCount = waveCount;
    }

    public int getParticleCount() {
        return mParticleCount;
    }

    /**
     * Reaches the particle target only at the next setVoice, which derives it from this count.
     */
    public void setParticleCount(int particleCount) {
        mParticleCount = particleCount;
    }

    public float getParticleSpeed() {
        return mParticleSpeed;
    }

    public void setParticleSpeed(float particleSpeed) {
        mParticleSpeed = particleSpeed;
    }

    public int getParticleColor() {
        return mParticleColor;
    }

    public void setParticleColor(int particleColor) {
        mParticleColor = particleColor;
    }

    public int[] getColors() {
        return mColors;
    }

    /**
     * Needs as many entries as mPositions, since LinearGradient pairs them; before layout only the
     * field changes, and onSizeChanged builds the shader from it.
     */
    public void setColors(int[] colors) {
        mColors = colors;
        if (getWidth() > 0) {
            mShader = new LinearGradient(0, 0, getWidth(), 2, mColors, mPositions, Shader.TileMode.CLAMP);
            mLinePaint.setShader(mShader);
            mWavePaint.setShader(mShader);
            postInvalidate();
        }
    }

    /**
     * Posted to the UI thread; mLineAnimator is read only when the runnable runs.
     */
    public void startLine() {
        post(new Runnable() {
            @Override
            public void run() {
                mLineAnimator.start();
            }
        });
    }

    public void startWave() {
        // The running check happens now and the start later on the UI thread; both need the wave
        // animators that onSizeChanged builds.
        if (!mWaveAnimator1.isRunning() && !mWaveAnimator2.isRunning()) {
            post(new Runnable() {
                @Override
                public void run() {
                    mWaveAnimator1.start();
                    mWaveAnimator2.start();
                }
            });
        }
    }

    /**
     * Cancels every stage but keeps the listeners, unlike dispose, so the same animators can be
     * started again.
     */
    public void stopWave() {
        if (mLineAnimator != null) {
            mLineAnimator.cancel();
        }
        if (mWaveAnimator1 != null) {
            mWaveAnimator1.cancel();
        }
        if (mWaveAnimator2 != null) {
            mWaveAnimator2.cancel();
        }
        if (mParticleAnimator != null) {
            mParticleAnimator.cancel();
        }
    }

    /**
     * Replaces the line animator with one that shrinks the line from full width to 0 once, with no
     * handover, and reports only onAnimationEnd to the caller. dispose cancels before removing
     * listeners and a cancel also reports the end, so a dispose or size change during the shrink
     * still notifies the caller.
     */
    public void dismiss(final Animator.AnimatorListener animatorListener) {
        dispose();
        mLineAnimator = ValueAnimator.ofFloat(1f, 0f);
        mLineAnimator.setDuration(mLineDuration);
        mLineAnimator.setInterpolator(new DecelerateInterpolator());
        mLineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mLineWidth = (int) (getWidth() * value);
                postInvalidate();
            }
        });
        mLineAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(animatorListener != null) {
                    animatorListener.onAnimationEnd(animation);
                }
            }
        });
        mLineAnimator.start();
    }

    /**
     * Cancels and detaches listeners but keeps the animator objects, so onDraw's isRunning checks
     * still work; only onSizeChanged rebuilds them with listeners.
     */
    public void dispose() {
        if (mLineAnimator != null) {
            mLineAnimator.cancel();
            mLineAnimator.removeAllListeners();
            mLineAnimator.removeAllUpdateListeners();
        }
        if (mWaveAnimator1 != null) {
            mWaveAnimator1.cancel();
            mWaveAnimator1.removeAllListeners();
            mWaveAnimator1.removeAllUpdateListeners();
        }
        if (mWaveAnimator2 != null) {
            mWaveAnimator2.cancel();
            mWaveAnimator2.removeAllListeners();
            mWaveAnimator2.removeAllUpdateListeners();
        }
        if (mParticleAnimator != null) {
            mParticleAnimator.cancel();
            mParticleAnimator.removeAllListeners();
            mParticleAnimator.removeAllUpdateListeners();
        }
    }

    /**
     * Uses the system display density and adds 0.5 to round to the nearest pixel: 3 dp at density
     * 2.0 gives 6 px.
     */
    private static int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private static int px2dp(float px) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static class Particle implements Cloneable {
        float mSize;
        float mCenterX;
        float mCenterY;
        float mSpeed;
        float mAlpha;

        @Override
        protected Particle clone() {
            Particle particle = null;
            try {
                particle = (Particle) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return particle;
        }

        @Override
        public String toString() {
            return "Particle{" +
                    "mSize=" + mSize +
                    ", mCenterX=" + mCenterX +
                    ", mCenterY=" + mCenterY +
                    ", mSpeed=" + mSpeed +
                    ", mAlpha=" + mAlpha +
                    '}';
        }
    }
}
