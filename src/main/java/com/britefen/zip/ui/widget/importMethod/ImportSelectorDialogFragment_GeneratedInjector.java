package com.britefen.zip.ui.widget.importMethod;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated injector for {@link ImportSelectorDialogFragment}.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ImportSelectorDialogFragment.class
)
@GeneratedEntryPoint
public interface ImportSelectorDialogFragment_GeneratedInjector {
  /**
   * Implemented by the fragment component to fill the injected fields.
   */
  void injectImportSelectorDialogFragment(ImportSelectorDialogFragment importSelectorDialogFragment);
}
