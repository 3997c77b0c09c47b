/*
 * Turns taps on an EditText's compound drawables into callbacks and keeps those taps from reaching
 * the text field's normal touch handling. On ACTION_DOWN, onTouchEvent works out which drawable
 * slot the touch falls in, using boxes built around the rectangle that getTextRect returns, and
 * sets the detector's drawableClicked flag. Left and right hits also call the listener, which
 * forwards to onLeftClick or onRightClick. While the flag is set, every event is consumed and the
 * release becomes performClick. The flag is cleared 50 ms after the release through the detector's
 * handler.
 */
package com.britefen.zip.ui.widget.editText

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.internal.StabilityInferred
import detector.CompoundDrawableDetector
import util.getTextRect

@StabilityInferred(parameters = 0)
class CompoundDrawableEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    /**
     * Both callbacks are called during ACTION_DOWN, not on release. They are read at the moment of
     * the tap, so they can be set or replaced at any time; if one is null the tap is still
     * consumed but nothing runs.
     */
    var onLeftClick: (() -> Unit)? = null
    var onRightClick: (() -> Unit)? = null

    /**
     * Built on the first touch event and then kept. The listener only forwards to the current
     * callbacks, so it needs no rebuilding when onLeftClick or onRightClick change.
     */
    private val compoundDrawableDetector: CompoundDrawableDetector by lazy {
        val listener = object : CompoundDrawableDetector.OnClickListener {
            override fun onLeftDrawableClick() {
                onLeftClick?.invoke()
            }

            override fun onRightDrawableClick() {
                onRightClick?.invoke()
            }
        }

        CompoundDrawableDetector(this, listener)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Runs once on release of a drawable tap; other taps reach performClick through the
        // EditText's own handling.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawableDetector.drawableClicked) performClick()
        val detector = compoundDrawableDetector
        if (event.action == MotionEvent.ACTION_DOWN) {
            val textView = detector.textView
            val compoundDrawables = textView.compoundDrawables
            // Indices follow TextView's compoundDrawables order: left, top, right, bottom. An
            // empty slot is skipped.
            for (index in compoundDrawables.indices) {
                if (compoundDrawables[index] == null) continue
                val listener = detector.listener
                when (index) {
                    // Left drawable
                    0 -> {
                        val drawable = textView.compoundDrawables[0]
                        val touched = if (drawable == null) {
                            false
                        } else {
                            val rect = getTextRect(textView)
                            // The box sits left of the text rectangle and spans its full height:
                            // with rect.left 100, a drawable 40 px wide and padding 8, a touch
                            // with x from 52 to 92 counts as a hit.
                            RectF(
                                (rect.left - drawable.intrinsicWidth - textView.compoundDrawablePadding).toFloat(),
                                rect.top.toFloat(),
                                (rect.left - textView.compoundDrawablePadding).toFloat(),
                                rect.bottom.toFloat()
                            ).contains(event.x, event.y)
                        }
                        if (touched) {
                            detector.drawableClicked = true
                            listener.onLeftDrawableClick()
                        }
                    }
                    // Top drawable
                    1 -> {
                        val drawable = textView.compoundDrawables[1]
                        val touched = if (drawable == null) {
                            false
                        } else {
                            val rect = getTextRect(textView)
                            val centerX = (rect.left + rect.right) / 2.0f
                            // The box is centred on the text rectangle's horizontal middle,
                            // intrinsicHeight tall, and ends one padding above its top. A hit here
                            // only sets the flag and calls no listener.
                            RectF(
                                centerX - drawable.intrinsicWidth / 2.0f,
                                (rect.top - drawable.intrinsicHeight - textView.compoundDrawablePadding).toFloat(),
                                drawable.intrinsicWidth / 2.0f + centerX,
                                (rect.top - textView.compoundDrawablePadding).toFloat()
                            ).contains(event.x, event.y)
                        }
                        if (touched) {
                            detector.drawableClicked = true
                        }
                    }
                    // Right drawable
                    2 -> {
                        val drawable = textView.compoundDrawables[2]
                        val touched = if (drawable == null) {
                            false
                        } else {
                            val rect = getTextRect(textView)
                            // Mirror of the left box: with rect.right 300, width 40 and padding 8,
                            // x from 308 to 348 counts.
                            RectF(
                                (rect.right + textView.compoundDrawablePadding).toFloat(),
                                rect.top.toFloat(),
                                (rect.right + drawable.intrinsicWidth + textView.compoundDrawablePadding).toFloat(),
                                rect.bottom.toFloat()
                            ).contains(event.x, event.y)
                        }
                        if (touched) {
                            detector.drawableClicked = true
                            listener.onRightDrawableClick()
                        }
                    }
                    // Bottom drawable
                    3 -> {
                        val drawable = textView.compoundDrawables[3]
                        val touched = if (drawable == null) {
                            false
                        } else {
                            val rect = getTextRect(textView)
                            val centerX = (rect.left + rect.right) / 2.0f
                            // Same centred box as the top one, placed one padding below the text
                            // rectangle's bottom; a hit here also only sets the flag.
                            RectF(
                                centerX - drawable.intrinsicWidth / 2.0f,
                                (rect.bottom + textView.compoundDrawablePadding).toFloat(),
                                drawable.intrinsicWidth / 2.0f + centerX,
                                (rect.bottom + drawable.intrinsicHeight + textView.compoundDrawablePadding).toFloat()
                            ).contains(event.x, event.y)
                        }
                        if (touched) {
                            detector.drawableClicked = true
                        }
                    }
                }
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            // The flag is cleared after a delay instead of at once, so this ACTION_UP still sees
            // it and is consumed below. The flag stays set for 50 ms after release.
            detector.handler.postDelayed({ detector.drawableClicked = false }, 50L)
        }
        // While the flag is set, from the ACTION_DOWN that hit a drawable through its moves and
        // its release, events skip the EditText's own handling and are reported as consumed.
        return if (!detector.drawableClicked) super.onTouchEvent(event) else true
    }
}
