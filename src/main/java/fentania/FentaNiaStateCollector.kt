/*
 * Applies two flows to FentaNiaFragment's views, with the flow chosen by index. Index 0 takes a
 * Boolean that hides vipImage when true and shows it when false. Any other index takes a
 * CompressMode whose extension is formatted into the zip_dialog_encoding string. A value of the
 * wrong type for the index throws ClassCastException.
 */
package fentania

import android.view.View
import com.britefen.zip.R
import com.britefen.zip.ui.widget.zip.CompressMode
import com.britefen.zip.ui.widget.zip.FentaNiaFragment
import kotlinx.coroutines.flow.FlowCollector

class FentaNiaStateCollector(
    private val fentaNiaFragment: FentaNiaFragment,
    private val index: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (index) {
            0 -> {
                val value = value as Boolean
                fentaNiaFragment.binding.vipImage.setVisibility(if (value) View.GONE else View.VISIBLE)
            }

            else -> {
                val value = value as CompressMode
                // The same formatted string is set on both compressModeText and compressModeLabel.
                fentaNiaFragment.binding.compressModeText.setText(
                    fentaNiaFragment.getString(
                        R.string.zip_dialog_encoding,
                        value.extension
                    )
                )
                fentaNiaFragment.binding.compressModeLabel.setText(
                    fentaNiaFragment.getString(
                        R.string.zip_dialog_encoding,
                        value.extension
                    )
                )
            }
        }
    }
}
