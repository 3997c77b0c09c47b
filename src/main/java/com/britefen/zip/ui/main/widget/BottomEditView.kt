package com.britefen.zip.ui.main.widget

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The constructor is protected, so only subclasses can create an instance.
 */
class BottomEditView protected constructor() : ConstraintLayout(null)
