/*
 * Empty Dagger module, exempt from the InstallIn check, contributing no bindings.
 */
package com.britefen.zip;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module
@DisableInstallInCheck
interface ZipApplication_HiltComponents$ViewCBuilderModule {}
