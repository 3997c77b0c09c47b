/*
 * Shows a non-cancelable privacy consent dialog whose colours and button background come from the
 * PrivacyDialog styleable attributes of the current theme, falling back to fixed or resource
 * defaults. onCreate reads these values into fields, and onCreateView applies them to the freshly
 * inflated binding, so theme resolution must happen first. onViewCreated then builds the consent
 * text, with click spans and colour spans on the terms-of-service and privacy-policy labels, off
 * the main thread. It sets the result on the content view once the lifecycle is started. Tapping
 * the footer finishes the host activity.
 */
package com.solveno.common.widget.dialog

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import privacy.ClickSpan
import com.solveno.common.R
import com.solveno.common.databinding.DialogPrivacyBinding
import com.solveno.common.exts.setSafeClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class PrivacyDialog : Hilt_PrivacyDialog() {

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    private lateinit var binding: DialogPrivacyBinding

    /**
     * Stays null until onCreate resolves it from the theme or the fallback drawable.
     */
    private var buttonBackground: Drawable? = null

    @ColorInt
    private var primaryTextColor: Int = Color.BLACK

    @ColorInt
    private var secondaryTextColor: Int = Color.parseColor("#FF505050")

    @ColorInt
    private var linkColor: Int = Color.parseColor("#FE6D87")

    @ColorInt
    private var buttonTextColor: Int = Color.WHITE

    @ColorInt
    private var backgroundColor: Int = Color.WHITE

    /**
     * Starts from the default secondary colour; onCreate later defaults it to the secondary colour
     * resolved from the theme instead.
     */
    @ColorInt
    private var footerTextColor: Int = secondaryTextColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here rather
        // than in a later callback.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
        isCancelable = false

        // Only attributes that the theme actually sets are read; each unset attribute takes the
        // default passed to getColor or getDrawable.
        requireContext().let { context ->
            context.theme?.obtainStyledAttributes(R.styleable.PrivacyDialog)?.let { typedArray ->
                try {
                    backgroundColor =
                        typedArray.getColor(R.styleable.PrivacyDialog_privacyBackgroundColor, Color.WHITE)
                    primaryTextColor = typedArray.getColor(
                        R.styleable.PrivacyDialog_privacyPrimaryTextColor, Color.BLACK
                    )
                    secondaryTextColor = typedArray.getColor(
                        R.styleable.PrivacyDialog_privacySecondaryTextColor,
                        ContextCompat.getColor(context, R.color.color_text_2)
                    )
                    linkColor = typedArray.getColor(
                        R.styleable.PrivacyDialog_privacyLinkTextColor,
                        ContextCompat.getColor(context, R.color.color_accent)
                    )
                    buttonTextColor = typedArray.getColor(
                        R.styleable.PrivacyDialog_privacyButtonTextColor, Color.WHITE
                    )
                    // This is read after secondaryTextColor is assigned, so an unset footer colour
                    // follows the resolved secondary colour.
                    footerTextColor = typedArray.getColor(
                        R.styleable.PrivacyDialog_privacyFooterTextColor, secondaryTextColor
                    )
                    // getDrawable yields null when the attribute is unset, so the primary colour
                    // drawable is used instead.
                    buttonBackground =
                        typedArray.getDrawable(R.styleable.PrivacyDialog_privacyButtonBackground)
                            ?: ContextCompat.getDrawable(context, R.drawable.primary_color_drawable)
                } catch (e: Exception) {
                    // A failure partway through keeps the values already assigned, and every later
                    // field keeps its earlier default.
                    e.printStackTrace()
                } finally {
                    // Recycling in finally releases the typed array even when an exception was
                    // thrown.
                    typedArray.recycle()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        DialogPrivacyBinding.inflate(inflater, container, false).apply {
            binding = this
            content.setBackgroundColor(backgroundColor)
            title.setTextColor(primaryTextColor)
            content.setTextColor(secondaryTextColor)
            button.setTextColor(buttonTextColor)
            button.background = buttonBackground
            footer.setTextColor(footerTextColor)
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the content text view route taps to the click spans set on its text.
        binding.content.movementMethod = LinkMovementMethod.getInstance()

        // The coroutine waits while the lifecycle is below STARTED and is cancelled when the
        // lifecycle is destroyed.
        lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.Default) {
                // Both labels are passed as format arguments, so the resulting text contains each
                // label where the template places it.
                val text = getString(
                    R.string.text_privacy, getString(R.string.terms_of_service), getString(
                        R.string.privacy_policy
                    )
                )
                val spannableString = SpannableString(text)

                // Mark the terms of service and the privacy policy as highlighted links
                val agreementText = getString(R.string.terms_of_service)
                // indexOf finds the first occurrence of the label, and the end is the exclusive
                // bound of the span; for example, a label of 16 characters starting at 10 spans 10
                // to 26.
                val agreementStart = text.indexOf(agreementText)
                val agreementEnd = agreementStart + agreementText.length
                spannableString.setSpan(
                    ClickSpan(2) {},
                    agreementStart,
                    agreementEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                )

                getString(R.string.privacy_policy).let { policyText ->
                    val index = text.lastIndexOf(policyText)
                    spannableString.setSpan(
                        ClickSpan(3) {},
                        index,
                        index + policyText.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    spannableString.setSpan(
                        ForegroundColorSpan(linkColor),
                        index,
                        index + policyText.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                spannableString.setSpan(
                    ForegroundColorSpan(linkColor),
                    agreementStart,
                    agreementEnd,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                // Views may only be changed on the main thread, so only this assignment switches
                // back to it after the spans are built on Default.
                withContext(Dispatchers.Main) {
                    binding.content.text = spannableString
                }
            }
        }

        binding.button.setSafeClickListener {
        }

        binding.footer.setSafeClickListener {
            // Closes the whole host activity, not just this dialog.
            requireActivity().finish()
        }
    }
}
