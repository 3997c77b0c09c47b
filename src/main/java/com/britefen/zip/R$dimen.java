/*
 * Empty final class for dimension resources; declares no members.
 */
package com.britefen.zip;

public final class R$dimen {
}
