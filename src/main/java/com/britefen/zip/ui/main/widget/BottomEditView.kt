/*
 * Declares an empty ConstraintLayout subclass whose only constructor is protected.
 */
package com.britefen.zip.ui.main.widget

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

class BottomEditView protected constructor(context: Context) : ConstraintLayout(context)
