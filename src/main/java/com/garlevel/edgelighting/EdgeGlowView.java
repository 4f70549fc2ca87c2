/*
 * Draws an animated glow around the rounded-rectangle border of the view, in one of many
 * AnimationStyle modes. An infinitely repeating ValueAnimator calls updateFrame on every tick,
 * which advances the shared phase fields (rotation, pulse, dash and secondary angle), spawns and
 * ages particles for the four particle styles, and invalidates so onDraw paints the next frame.
 * onSizeChanged rebuilds the edge path, its length and a per-degree table of edge points, then
 * recreates the sweep and linear gradients; the border and particles only appear once this has run
 * with a non-zero size. onDraw reads these fields and strokes the path with a rotated shader, dash
 * effects or particles, depending on the style. The setters change style, colours, opacity and
 * speed, and rebuild shaders where needed.
 */
package com.garlevel.edgelighting;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.UiThreadAction;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import kotlin.random.Random;

import kotlin.ranges.RangesKt;

import app.ui.AnimationStyle;
import app.ui.Particle;

public final class EdgeGlowView extends View {

	public static final int DEFAULT_STYLE_INDEX;

	/**
	 * Drives the animation: each update callback runs updateFrame once. It is cancelled on detach
	 * and paused or resumed as visibility changes.
	 */
	public final ValueAnimator animator;
	/**
	 * Selects both the particle behaviour in updateFrame and the drawing branch in onDraw; the
	 * switch statements there branch on its ordinal.
	 */
	public AnimationStyle style;
	/**
	 * Particles currently alive, appended at spawn and removed during updateFrame's iteration;
	 * capped at maxParticles and emptied when the style changes.
	 */
	public final LinkedList<Particle> aliveParticles;
	public final Paint strokePaint;
	public final Paint particlePaint;
	public final Path edgePath;
	public final RectF edgeRect;
	public final PathMeasure pathMeasure;
	public final Matrix transformMatrix;
	/**
	 * Degrees, advanced by 2 × animationSpeed per frame and wrapped by subtracting 360, so any
	 * overshoot carries over: 359 + 2 becomes 1.
	 */
	public float rotation;
	/**
	 * Degrees, reset to 0 rather than wrapped once it reaches 360; feeds the sine pulse in onDraw.
	 */
	public float pulsePhase;
	/**
	 * Decreases by 5 × animationSpeed per frame without wrapping; used as the DashPathEffect phase
	 * so dashes crawl along the path.
	 */
	public float dashPhase;
	/**
	 * A slower angle, 1 × animationSpeed per frame, reset to 0 at 360; drives the sine-based
	 * swings in several onDraw styles.
	 */
	public float secondaryAngle;
	/**
	 * Multiplier applied to every alpha computed in onDraw; 1.0 is full opacity.
	 */
	public float renderScale;
	/**
	 * Scales the per-frame steps in updateFrame; each step is fixed per callback, not per elapsed
	 * time.
	 */
	public float animationSpeed;
	/**
	 * Length of edgePath as measured by PathMeasure; 0 until the view has a size, which makes
	 * normalizeDashIntervals return its input unchanged.
	 */
	public float pathLength;
	/**
	 * Corner radius in px for the rounded rectangle built in buildEdgePath.
	 */
	public float cornerRadius;
	/**
	 * Also insets the path by half its value so the stroke fits inside the view.
	 */
	public final float strokeWidth;
	/**
	 * Gradient colours; setColors keeps at least two entries, because gradients need two or more.
	 */
	public int[] colors;
	/**
	 * Null until updateShaders runs with a non-zero size; until then strokes are drawn without a
	 * shader.
	 */
	public android.graphics.SweepGradient sweepShader;
	public android.graphics.LinearGradient linearShader;
	/**
	 * Upper bound on aliveParticles. Once it is reached, spawning stops; old particles are not
	 * evicted.
	 */
	public final int maxParticles;
	// Edge point (x, y) for every whole degree around the view centre
	public final float[] edgePoints;

	static {
		DEFAULT_STYLE_INDEX = 0;
	}

	public EdgeGlowView(
			android.content.Context context,
			android.util.AttributeSet attrs,
			int defStyleAttr
			) {
		super(context, attrs, defStyleAttr);

		maxParticles = 600;
		aliveParticles = new LinkedList<>();
		edgePoints = new float[720];
		style = AnimationStyle.ORBIT;
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		edgePath = new Path();
		edgeRect = new RectF();
		pathMeasure = new PathMeasure();
		transformMatrix = new Matrix();
		renderScale = 1.0f;
		animationSpeed = 1.0f;
		cornerRadius = 150.0f;
		strokeWidth = 25.0f;
		// The first colour repeats at the end, so the sweep starts and ends on the same colour and
		// shows no seam where 360° meets 0°.
		colors = new int[] {
				Color.CYAN, Color.MAGENTA, Color.RED, Color.YELLOW, Color.CYAN
		};

		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(25.0f);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		particlePaint.setStyle(Paint.Style.FILL);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			post(new UiThreadAction(context, 12, this));
		}

		// A 16 ms cycle repeated forever. The animated value itself is ignored: the listener
		// serves only as a per-frame tick.
		ValueAnimator anim = ValueAnimator.ofFloat(
				0.0f,
				1.0f
				);
		anim.setDuration(16L);
		anim.setRepeatCount(ValueAnimator.INFINITE);
		anim.setInterpolator(new LinearInterpolator());
		anim.addUpdateListener(animation -> updateFrame(this, animation));
		// Started in the constructor, so the view animates from creation; onVisibilityChanged
		// pauses it while hidden.
		anim.start();

		animator = anim;
	}

	public EdgeGlowView(
			Context context
			) {
		// 6 has bit 2 set, so the four-argument constructor passes null attributes.
		this(context, null, 6, 0);
	}

	public EdgeGlowView(
			Context context,
			android.util.AttributeSet attrs
			) {
		// 4 has bit 2 clear, so attrs is passed through.
		this(context, attrs, 4, 0);
	}

	// Bit 2 of defaultsMask drops the attribute set; the style attribute is always 0
	public EdgeGlowView(
			Context context,
			android.util.AttributeSet attrs,
			int defaultsMask,
			int marker
			) {
		this(context, (defaultsMask & 2) != 0 ? null : attrs, 0);

	}

	/**
	 * Advances one frame. It steps the phase fields; for the particle styles it emits particles at
	 * the edge point under the current rotation angle, then moves and culls existing particles;
	 * finally it invalidates. It is static and called from the animator's listener, with the view
	 * passed in.
	 */
	public static void updateFrame(
			EdgeGlowView view,
			ValueAnimator animation
			) {
		view.rotation += 2.0f * view.animationSpeed;
		if (view.rotation >= 360.0f) {
			view.rotation -= 360.0f;
		}

		view.pulsePhase += 2.0f * view.animationSpeed;
		if (view.pulsePhase >= 360.0f) {
			view.pulsePhase = 0.0f;
		}

		view.secondaryAngle += 1.0f * view.animationSpeed;
		if (view.secondaryAngle >= 360.0f) {
			view.secondaryAngle = 0.0f;
		}

		view.dashPhase -= 5.0f * view.animationSpeed;

		AnimationStyle style = view.style;

		if (style == AnimationStyle.FIREBALL
				|| style == AnimationStyle.GALAXY
				|| style == AnimationStyle.STARFIELD
				|| style == AnimationStyle.BUBBLES) {
			// Emission needs the edge table, which buildEdgePath fills only once the view has a
			// size; existing particles are still updated below.
			if (view.getWidth() != 0 && view.getHeight() != 0) {
				// The remainder keeps the sign, so a negative rotation is shifted up by 360. The
				// clamp catches float rounding that yields 360, e.g. -0.00001 + 360.
				float angle = view.rotation % (float) 360;

				int index = RangesKt.coerceAtMost(
						(int) (angle < 0.0F ? angle + (float) 360 : angle),
						359
						);
				byte instanceCount;

				// Two floats per degree: degree 90 reads x at index 180 and y at 181.
				index *= 2;
				if (index + 1 < view.edgePoints.length) {
					float particleX = view.edgePoints[index];
					float particleY = view.edgePoints[index + 1];

					// (0, 0) marks a degree that no sampled edge point fell into, so nothing is
					// emitted there.
					if (particleX != 0.0F || particleY != 0.0F) {
						style = view.style;

						// Ordinals 15 and 17 emit four particles per frame; all others emit two.
						switch (style.ordinal()) {
							case 15:
								instanceCount = 4;
								break;
							case 17:
								instanceCount = 4;
								break;
							default:
								instanceCount = 2;
						}

						for (int i = 0; i < instanceCount; i++) {
							float velX;
							float velY, particleLife, particleDecay, size;

							// At the cap, the remaining emissions for this frame are skipped, not
							// deferred.
							if (view.aliveParticles.size() < view.maxParticles) {

								int particleColor = view.getRandomColor();

								style = view.style;

								// Per-style launch parameters by ordinal. life is the starting
								// alpha factor and decay is subtracted each frame, so a particle
								// lasts life / decay frames unless culled earlier.
								switch (style.ordinal()) {
									case 14:

										// Short-lived: life 0.5–1.0 at decay 0.02–0.05 lasts
										// roughly 10–50 frames, drifting up to ±1.5 px per frame
										// on each axis.
										particleLife = 0.5F + Random.Default.nextFloat() * 0.5F;
										particleDecay = 0.02F + Random.Default.nextFloat() * 0.03F;
										size = 5.0F + Random.Default.nextFloat() * 10.0F;
										velX = (Random.Default.nextFloat() - 0.5F) * 3.0F;
										velY = (Random.Default.nextFloat() - 0.5F) * 3.0F;
										break;
									case 15:

										// Long-lived: life 1.2–2.0 at decay 0.01 lasts 120–200
										// frames. Sizes fall into a small band (2–6) or a large
										// one (6–14) with equal chance.
										particleLife = 1.2F + Random.Default.nextFloat() * 0.8F;
										particleDecay = 0.01F;
										if (Random.Default.nextBoolean()) {
											size = 2.0F + Random.Default.nextFloat() * 4.0F;
										} else {
											size = 6.0F + Random.Default.nextFloat() * 8.0F;
										}
										velX = (Random.Default.nextFloat() - 0.5F) * 1.0F;
										velY = (Random.Default.nextFloat() - 0.5F) * 1.0F;
										break;
									case 16:

										velX = (Random.Default.nextFloat() - 0.5F) * 1.5F;
										// Always negative, so these particles rise, because screen
										// y grows downward.
										velY = -(0.5F + Random.Default.nextFloat() * 3.0F);
										particleLife = 1.0F + Random.Default.nextFloat() * 0.5F;
										particleDecay = 0.01F;
										size = 5.0F + Random.Default.nextFloat() * 10.0F;
										break;
									case 17:

										// Life 2.0 at decay 0.008 lasts 250 frames.
										particleLife = 2.0F;
										particleDecay = 0.008F;
										float centerX = (float) view.getWidth() / 2.0F - particleX;
										float centerY = (float) view.getHeight() / 2.0F - particleY;
										float distance = (float) Math.hypot(
												centerX,
												centerY
												);
										// Speed of 4–10 px per frame along the unit vector to the
										// centre. For example, a point 300 px left of centre at
										// speed 5 gets velX 5, plus up to ±1 of jitter.
										float speed = Random.Default.nextFloat() * 6.0F + 4.0F;

										// Drift towards the view centre with some jitter
										velX = (Random.Default.nextFloat() - 0.5F) * 2.0F + centerX / distance * speed;
										velY = (Random.Default.nextFloat() - 0.5F) * 2.0F + centerY / distance * speed;
										size = 3.0F + Random.Default.nextFloat() * 6.0F;
										break;
									default:
										// Any other style reaching here gets a fixed, stationary
										// particle that fades out in 20 frames.
										particleLife = 1.0F;
										particleDecay = 0.05F;
										size = 5.0F;
										velX = 0.0F;
										velY = 0.0F;
								}

								Particle particle = new Particle();

								particle.posX = particleX;
								particle.posY = particleY;
								particle.velX = velX;
								particle.velY = velY;
								particle.life = particleLife;
								particle.decay = particleDecay;
								particle.size = size;
								particle.color = particleColor;

								view.aliveParticles.add(particle);
							}
						}
					}
				}
			}

			// Runs on every frame for the particle styles, even before the view has a size.
			// Removal goes through the iterator, which avoids a ConcurrentModificationException on
			// the LinkedList.
			Iterator<Particle> iterator = view.aliveParticles.iterator();

			boolean outOfBounds;
			while (iterator.hasNext()) {
				Particle particle = iterator.next();

				particle.posX += particle.velX;
				particle.posY += particle.velY;
				particle.life -= particle.decay;
				// Starfield particles reflect off the view edges: the velocity flips and the
				// position is clamped back inside, so the next step moves inward.
				if (view.style == AnimationStyle.STARFIELD) {
					if (particle.posX <= 0.0F || particle.posX >= view.getWidth()) {
						particle.velX = -particle.velX;
						particle.posX = RangesKt.coerceIn(
								particle.posX,
								0.0F,
								view.getWidth()
								);
					}

					if (particle.posY <= 0.0F || particle.posY >= view.getHeight()) {
						particle.velY = -particle.velY;
						particle.posY = RangesKt.coerceIn(
								particle.posY,
								0.0F,
								view.getHeight()
								);
					}
				}

				// A 100 px margin lets particles travel past the edge before they are culled.
				if (particle.posX < -100.0F
						|| particle.posX > view.getWidth() + 100
						|| particle.posY < -100.0F
						|| particle.posY > view.getHeight() + 100) {
					outOfBounds = true;
				} else {
					outOfBounds = false;
				}

				// Starfield particles bounce, so only their life ends them
				if (!(particle.life <= 0.0F)
						&& (view.style == AnimationStyle.STARFIELD || !outOfBounds)
						) {
					continue;
				}
				iterator.remove();
			}
		}

		// Invalidates for every style, so onDraw runs each frame even when only the phase fields
		// changed.
		view.invalidate();
	}

	/**
	 * Picks uniformly from colors. An empty array yields -1, which as a colour int is opaque
	 * white.
	 */
	private final int getRandomColor() {
		int count;

		if ((count = this.colors.length) == 0) {
			return -1;
		} else {
			return this.colors[Random.Default.nextInt(count)];
		}
	}

	/**
	 * Turns the sweep gradient around the view centre by rotation degrees, so the colours travel
	 * around a fixed path. Used by the ordinals 0, 1, 13 and the default case.
	 */
	public final void drawRotatingSweep(Canvas canvas) {
		this.transformMatrix.setRotate(
				this.rotation,
				(float) this.getWidth() / 2.0F,
				(float) this.getHeight() / 2.0F
				);

		if (this.sweepShader != null) {
			this.sweepShader.setLocalMatrix(this.transformMatrix);
		}

		// A null shader here clears any earlier shader from strokePaint.
		this.strokePaint.setShader(this.sweepShader);

		canvas.drawPath(
				this.edgePath,
				this.strokePaint
				);
	}

	// Stretches the dash pattern so it repeats a whole number of times along the edge
	public final float[] normalizeDashIntervals(float[] intervals) {
		// Before the first layout the length is 0, and the intervals are used unchanged.
		if (this.pathLength <= 0.0F) {
			return intervals;
		}

		float patternLength = 0.0F;
		for (float interval : intervals) {
			patternLength += interval;
		}

		// Example: pathLength 2000 and intervals {60, 60} give 2000 / 120 ≈ 16.67, rounded to 17
		// repeats. A scale of 2000 / 17 / 120 ≈ 0.98 makes each interval about 58.8, so 17
		// patterns fill the path exactly.
		float repeats = (float) Math.rint(this.pathLength / patternLength);
		// A path shorter than half a pattern rounds to 0 repeats; forcing 1 stretches the pattern
		// over the whole path.
		if (repeats < 1.0F) {
			repeats = 1.0F;
		}

		float scale = this.pathLength / repeats / patternLength;
		// A new array is returned; the caller's intervals are left as they are.
		float[] scaled = new float[intervals.length];
		for (int i = 0; i < intervals.length; i++) {
			scaled[i] = intervals[i] * scale;
		}
		return scaled;
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		ValueAnimator current;

		// Cancelling stops the animator calling back into this view. onVisibilityChanged will
		// start it again, because a cancelled animator is neither paused nor running.
		if ((current = this.animator) != null) {
			current.cancel();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		AnimationStyle style = this.style;

		// The alpha shared by the stroke passes; e.g. renderScale 0.5 gives 127.
		int alphaScaled = (int) (255.0F * this.renderScale);

		// strokePaint keeps its settings between frames and styles, so each frame first resets the
		// path effect, alpha, width and style that earlier passes changed.
		this.strokePaint.setPathEffect(null);
		this.strokePaint.setAlpha(alphaScaled);
		this.strokePaint.setStrokeWidth(this.strokeWidth);
		this.strokePaint.setStyle(Paint.Style.STROKE);

		if (style == AnimationStyle.FIREBALL
				|| style == AnimationStyle.GALAXY
				|| style == AnimationStyle.STARFIELD
				|| style == AnimationStyle.BUBBLES) {

			// Fireball draws a rotated sweep border plus a wider, fainter second pass, then its
			// particles on top.
			if (style == AnimationStyle.FIREBALL) {

				this.transformMatrix.setRotate(
						this.rotation,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);
				this.strokePaint.setStrokeWidth(this.strokeWidth);
				this.strokePaint.setAlpha((int) (255.0F * this.renderScale));
				this.strokePaint.setPathEffect(null);

				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);

				// The second pass, at 1.5× width and alpha 100 × renderScale, gives a soft halo
				// around the first stroke.
				this.strokePaint.setStrokeWidth(this.strokeWidth * 1.5F);
				this.strokePaint.setAlpha((int) (100.0F * this.renderScale));

				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
			}

			// Particles are drawn in spawn order, so newer ones are painted over older ones.
			Iterator<Particle> iterator = this.aliveParticles.iterator();

			while (iterator.hasNext()) {
				Particle particle = iterator.next();

				float particleVisualRadius = particle.size;
				int currentColor = particle.color;
				this.particlePaint.setColor(currentColor);
				// Galaxy particles use a lower base, so at life 1.0 they draw at alpha 200 rather
				// than 255.
				float particleAlphaBase = (float) (this.style == AnimationStyle.GALAXY ? 200 : 255);

				// life can start above 1 (up to 2.0), so life × base can exceed 255 before the cap
				// with coerceAtMost.
				this.particlePaint.setAlpha(
						(int) ((float) RangesKt.coerceAtMost(
								(int) (particle.life * particleAlphaBase),
								255
						) * this.renderScale)
						);

				if (this.style == AnimationStyle.BUBBLES) {

					// Bubbles are drawn as rings
					this.particlePaint.setStyle(Paint.Style.STROKE);
					// Ring thickness is 0.6 × radius: a size-10 bubble gets a 6 px ring.
					this.particlePaint.setStrokeWidth(particleVisualRadius / 5.0F * 3.0F);

					canvas.drawCircle(particle.posX, particle.posY, particleVisualRadius, this.particlePaint);

					// Restored to FILL so that later draws with particlePaint start as solid
					// circles.
					this.particlePaint.setStyle(Paint.Style.FILL);
				} else {
					canvas.drawCircle(
							particle.posX,
							particle.posY,
							particleVisualRadius,
							this.particlePaint
							);
				}
			}

			// Particle styles stop here; the ordinal switch below handles only the border styles.
			return;
		}

		// Non-particle styles, chosen by ordinal.
		switch (style.ordinal()) {
			case 0:
				this.drawRotatingSweep(canvas);
				break;
			case 1:
				this.drawRotatingSweep(canvas);
				break;
			case 2: {
				// Rotation 0 fixes the gradient in place; this style animates only width and
				// alpha.
				this.transformMatrix.setRotate(
						0.0F,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);
				// Maps sin to 0..1. pulsePhase 90 gives 1 (width strokeWidth + 10, alpha 255 ×
				// renderScale); pulsePhase 270 gives 0 (base width, alpha 100).
				float pulseFactor = ((float) Math.sin(Math.toRadians((double) this.pulsePhase)) + 1.0F)
						/ 2.0F;

				this.strokePaint.setStrokeWidth(pulseFactor * 10.0F + this.strokeWidth);
				this.strokePaint.setAlpha((int) ((pulseFactor * 155.0F + 100.0F) * this.renderScale));
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				break;
			}
			case 3:
				this.transformMatrix.setRotate(
						this.rotation,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);

				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);

				// The second pass turns the other way at 1.5× speed and is mirrored horizontally.
				// It is drawn at alpha 150 and 0.8× width over the first pass.
				this.transformMatrix.setRotate(
						-this.rotation * 1.5F,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				this.transformMatrix.postScale(
						-1.0F,
						1.0F,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);
				this.strokePaint.setAlpha((int) (150.0F * this.renderScale));
				this.strokePaint.setStrokeWidth(this.strokeWidth * 0.8F);
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				break;
			case 4:
				this.transformMatrix.setRotate(
						this.rotation,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);

				// Equal 60 px dashes and gaps, stretched to repeat evenly; dashPhase moves them
				// each frame.
				this.strokePaint.setPathEffect(new DashPathEffect(
						this.normalizeDashIntervals(new float[] {
								60.0F,
								60.0F
						}),
						this.dashPhase
				));
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				break;
			case 5:
				this.transformMatrix.setRotate(
						this.rotation,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);

				// A 1 px dash with a round cap draws as a dot the width of the stroke, with dots
				// spaced about 60 px apart.
				this.strokePaint.setStrokeCap(Paint.Cap.ROUND);

				this.strokePaint.setPathEffect(new DashPathEffect(
						this.normalizeDashIntervals(new float[] {
								1.0F,
								60.0F
						}),
						this.dashPhase
				));
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				break;
			case 6: {
				this.transformMatrix.setRotate(
						this.rotation,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);
				// Three dashes per lap, each 60% of a third: pathLength 3000 gives 600 px dashes
				// and 400 px gaps. Exact thirds already fit, so no normalising is done.
				float third = this.pathLength / 3.0F;

				this.strokePaint.setPathEffect(new DashPathEffect(
						new float[] {
								0.6F * third,
								third * 0.4F
						},
						this.dashPhase
				));
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				break;
			}
			case 7:
				// Half the frames add up to 10° of random rotation, making the colours jitter.
				this.transformMatrix.setRotate(
						this.rotation + (Random.Default.nextBoolean()
								? Random.Default.nextFloat() * 10.0F
								: 0.0F),
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);
				// nextInt(10) > 7 holds only for 8 and 9, so about one frame in five gets a random
				// alpha and a width of up to 1.5 × strokeWidth.
				if (Random.Default.nextInt(10) > 7) {
					this.strokePaint.setAlpha(
							(int) ((float) Random.Default.nextInt(256) * this.renderScale)
							);

					this.strokePaint.setStrokeWidth(
							Random.Default.nextFloat() * this.strokeWidth * 1.5F
							);
				}

				if (Random.Default.nextBoolean()) {

					// Half the frames switch to a fixed, unmoving dash pattern, so the border
					// flickers between solid and broken.
					this.strokePaint.setPathEffect(new DashPathEffect(
							new float[] {
									100.0F,
									50.0F,
									20.0F,
									50.0F
							},
							0.0F
					));
				}

				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				break;
			case 8: {
				// A 0..1 value from secondaryAngle. The offset swings the single dash back and
				// forth over the whole path length, one full cycle every 360 / animationSpeed
				// frames.
				float waveHeight = ((float) Math.sin(Math.toRadians((double) this.secondaryAngle)) + 1.0F)
						/ 2.0F;
				float offset = waveHeight * this.pathLength;

				this.transformMatrix.setRotate(
						this.rotation,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);

				// One dash covering 15% of the path and a gap for the rest, so exactly one segment
				// is visible.
				this.strokePaint.setPathEffect(new DashPathEffect(
						new float[] {
								this.pathLength * 0.15F,
								this.pathLength * 0.85F
						},
						-offset
				));
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				break;
			}
			case 9:
				this.transformMatrix.setRotate(
						this.rotation,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);

				// 18 intervals totalling 600 px, scaled so the sequence repeats a whole number of
				// times around the edge.
				this.strokePaint.setPathEffect(new DashPathEffect(
						this.normalizeDashIntervals(new float[] {
								20.0F,
								20.0F,
								20.0F,
								20.0F,
								20.0F,
								60.0F,
								60.0F,
								20.0F,
								60.0F,
								20.0F,
								60.0F,
								60.0F,
								20.0F,
								20.0F,
								20.0F,
								20.0F,
								20.0F,
								60.0F
						}),
						this.dashPhase
				));
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				break;
			case 10: {
				this.transformMatrix.setRotate(
						this.rotation,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);

				// Half the path length: the dash is 0.15 and the gap 0.35 of the full length, so
				// two dashes appear per lap.
				float waveHeight = this.pathLength / 2.0F;

				// Three passes go from wide and faint to narrow and bright (2×, 1.5× and 1× width
				// at alpha 50, 100 and 255). Each pass is shifted 50 px further along the path,
				// which produces a trailing glow.
				this.strokePaint.setStrokeWidth(2.0F * this.strokeWidth);
				this.strokePaint.setAlpha((int) (50.0F * this.renderScale));
				float x = 0.3F * waveHeight;
				float y = waveHeight * 0.7F;

				this.strokePaint.setPathEffect(new DashPathEffect(
						new float[] {
								x,
								y
						},
						this.dashPhase
				));
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				this.strokePaint.setStrokeWidth(this.strokeWidth * 1.5F);
				this.strokePaint.setAlpha((int) (100.0F * this.renderScale));

				this.strokePaint.setPathEffect(new DashPathEffect(
						new float[] {
								x,
								y
						},
						this.dashPhase + 50.0F
				));
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				this.strokePaint.setStrokeWidth(this.strokeWidth);
				this.strokePaint.setAlpha((int) (255.0F * this.renderScale));

				this.strokePaint.setPathEffect(new DashPathEffect(
						new float[] {
								x,
								y
						},
						this.dashPhase + 100.0F
				));
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				break;
			}
			case 11: {
				// Swings between -height and +height as secondaryAngle turns.
				float waveHeight = (float) Math.sin(Math.toRadians((double) this.secondaryAngle))
						* (float) this.getHeight();

				// Slides the bottom-to-top linear gradient vertically; its MIRROR tiling keeps the
				// colours continuous for any offset.
				this.transformMatrix.setTranslate(0.0F, waveHeight);

				if (this.linearShader != null) {
					this.linearShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.linearShader);
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);
				break;
			}
			case 12: {
				// Subtracting 90° makes the factor 0 when secondaryAngle is 0 and 1 when it is
				// 180.
				float waveHeight = ((float) Math.sin(Math.toRadians((double) this.secondaryAngle - 90.0D)) + 1.0F)
						/ 2.0F;
				// Ranges from 0 to half the path length.
				float currentPos = this.pathLength / 2.0F * waveHeight;

				float dashLength = this.pathLength * 0.15F;
				// Negated and used as the dash phase, so the dash moves forward along the path as
				// currentPos grows.
				float dashStart = (float) this.getWidth() / 2.0F - dashLength / 2.0F + currentPos;

				float gapLength = this.pathLength - dashLength;
				this.transformMatrix.setRotate(
						0.0F,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);
				this.strokePaint.setPathEffect(new DashPathEffect(
						new float[] {
								dashLength,
								gapLength
						},
						-dashStart
				));
				canvas.drawPath(
						this.edgePath,
						this.strokePaint
						);

				// Second pass: the same dash mirrored horizontally
				this.transformMatrix.setScale(
						-1.0F,
						1.0F,
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F
						);

				if (this.sweepShader != null) {
					this.sweepShader.setLocalMatrix(this.transformMatrix);
				}

				this.strokePaint.setShader(this.sweepShader);

				// The canvas mirror below and the shader's own mirror cancel each other, so the
				// dash is reflected while the colours stay at their screen angles.
				float centerX = (float) this.getWidth() / 2.0F;

				float centerY = (float) this.getHeight() / 2.0F;

				// restoreToCount in finally undoes the mirror even if drawing throws, so nothing
				// drawn afterwards comes out flipped.
				int saveCount = canvas.save();
				canvas.scale(
						-1.0F,
						1.0F,
						centerX,
						centerY
						);
				try {
					this.strokePaint.setPathEffect(new DashPathEffect(
							new float[] {
									dashLength,
									gapLength
							},
							-dashStart
					));
					canvas.drawPath(
							this.edgePath,
							this.strokePaint
							);
				} finally {
					canvas.restoreToCount(saveCount);
				}
				break;
			}
			case 13:
				this.drawRotatingSweep(canvas);
				break;
			default:
				this.drawRotatingSweep(canvas);
		}
	}


	@Override
	public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		// Both depend on the new size; the edge table and path length are rebuilt before the next
		// onDraw or updateFrame reads them.
		this.buildEdgePath();
		this.updateShaders();
	}

	/**
	 * Rebuilds both gradients around the current centre. It runs on resize, style change and
	 * colour change, because the gradients bake in size, style and colours.
	 */
	public final void updateShaders() {

		if (this.getWidth() > 0 && this.getHeight() > 0) {

			// Comet, spark and fireball get a sweep whose colours fill only the last part of the
			// circle, after transparent stops.
			if (this.style == AnimationStyle.COMET
					|| this.style == AnimationStyle.SPARK
					|| this.style == AnimationStyle.FIREBALL) {
				// Two transparent stops in front of the colours give the glow a fading tail
				int[] gradientColors = Arrays.copyOf(
						new int[] {

								0,
								0
						},
						2 + this.colors.length
						);
				System.arraycopy(this.colors, 0, gradientColors, 2, this.colors.length);

				// Example with the five default colours: seven stops at i / 6 × 0.35 + 0.65, i.e.
				// 0.65, 0.71, 0.77 … 1.0. The first stop is forced to 0, so transparency runs from
				// 0 to 0.71 and the colours span 0.77–1.0. Spark uses 0.15, which gives a shorter
				// coloured arc.
				float tailFraction = this.style == AnimationStyle.SPARK
						? 0.15F
						: 0.35F;

				float[] positions = new float[gradientColors.length];
				for (int i = 0; i < positions.length; ++i) {
					positions[i] = Math.max(
							0.0F,
							(float) i
									/ (gradientColors.length - 1)
									* tailFraction
									+ (1.0F - tailFraction));
				}

				positions[0] = 0.0F;
				this.sweepShader = new SweepGradient(
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F,
						gradientColors,
						positions
						);
			} else {
				this.sweepShader = new SweepGradient(
						(float) this.getWidth() / 2.0F,
						(float) this.getHeight() / 2.0F,
						this.colors,
						null
						);
			}

			// A vertical gradient from the bottom edge to the top, used only by the translated
			// style in onDraw.
			this.linearShader = new LinearGradient(
					0.0F,
					(float) this.getHeight(),
					0.0F,
					0.0F,
					this.colors,
					null,
					Shader.TileMode.MIRROR
					);

			this.strokePaint.setShader(this.sweepShader);
		}
	}

	@Override
	public final void onVisibilityChanged(
			View changedView,
			int visibility
			) {
		super.onVisibilityChanged(
				changedView,
				visibility
				);

		// Becoming visible resumes a paused animator or restarts one that was cancelled on detach.
		// Any other visibility pauses it, so no frames are computed while hidden.
		if (visibility == View.VISIBLE) {
			ValueAnimator current = this.animator;

			if (current != null
					&& current.isPaused()) {
				current.resume();
			} else if (current != null
					&& !current.isRunning()) {
				current.start();
			}
		} else {

			ValueAnimator current;

			if ((current = this.animator) != null) {
				current.pause();
			}
		}
	}

	/**
	 * Builds the inset rounded rectangle, measures it, and fills edgePoints by walking the path;
	 * does nothing at zero size.
	 */
	public final void buildEdgePath() {
		if (this.getWidth() != 0 && this.getHeight() != 0) {

			// Insetting by half the stroke width keeps the whole stroke inside the view: with a
			// width of 25, the rectangle runs from 12.5 to width − 12.5.
			float inset = this.strokeWidth / 2.0F;

			float right = (float) this.getWidth() - inset;

			float bottom = (float) this.getHeight() - inset;

			this.edgeRect.set(
					inset,
					inset,
					right,
					bottom
					);

			this.edgePath.reset();

			this.edgePath.addRoundRect(
					this.edgeRect,
					this.cornerRadius,
					this.cornerRadius,
					Path.Direction.CW
					);

			this.pathMeasure.setPath(
					this.edgePath,
					false
					);
			this.pathLength = this.pathMeasure.getLength();
			float centerX = (float) this.getWidth() / 2.0F;
			float centerY = (float) this.getHeight() / 2.0F;
			float[] pos = new float[] {
					0.0F,
					0.0F
			};

			// Sample the edge and remember a point for each angle seen from the centre
			for (float distance = 0.0F; distance <= this.pathLength; distance += 2.0F) {

				// Sampled every 2 px. Several samples can land in one degree, and the last one
				// wins.
				this.pathMeasure.getPosTan(
						distance,
						pos,
						null
						);
				float x = pos[0];
				float y = pos[1];
				// atan2 works in screen coordinates, where y grows downward, so angles increase
				// clockwise. A point right of centre is 0°; a point below it is 90°, stored at
				// index 180.
				float angle = (float) Math.toDegrees(
						(float) Math.atan2(
								y - centerY,
								x - centerX
						)
				);

				if (angle < 0.0F) {
					angle += 360.0F;
				}

				int index = RangesKt.coerceAtMost(
						(int) angle,
						359
						);
				index *= 2;

				this.edgePoints[index] = x;
				this.edgePoints[index + 1] = y;
			}
		}
	}

	/**
	 * Matches the name case-insensitively; a null or unknown name falls back to ORBIT.
	 */
	public final void setStyle(String styleName) {
		AnimationStyle newStyle;

		try {
			// Locale.ROOT avoids locale-specific case rules, such as the Turkish dotted i.
			String upperName = styleName.toUpperCase(Locale.ROOT);

			newStyle = AnimationStyle.valueOf(upperName);
		} catch (Exception e) {
			newStyle = AnimationStyle.ORBIT;
		}

		// Only a real change clears the particles and rebuilds the shaders, since the sweep
		// gradient depends on the style.
		if (this.style != newStyle) {
			this.style = newStyle;
			this.aliveParticles.clear();
			this.updateShaders();
			this.invalidate();
		}
	}

	public final void setColors(int[] newColors) {
		// A single colour is doubled because gradients need at least two; e.g. {RED} becomes {RED,
		// RED}.
		this.colors = newColors.length < 2
				? new int[] {
				newColors[0],
				newColors[0]
		}
				: newColors;

		this.updateShaders();
		this.invalidate();
	}

	public final void setCustomColor(int color) {
		// Two equal stops give a solid colour through the same gradient code.
		this.setColors(new int[] {
				color,
				color
		});
	}

	public final void setRenderScale(float scale) {
		// Takes effect on the next onDraw through the alpha values.
		this.renderScale = scale;
		this.invalidate();
	}

	public final void setAnimationSpeed(float speed) {
		// No invalidate is needed: the animator redraws every frame and picks up the new step
		// size.
		this.animationSpeed = speed;
	}
}
