/*
 * Subclasses FileProvider unchanged, giving the module its own provider class.
 */
package com.dranonix.bclphoto;

import androidx.core.content.FileProvider;

public class BCLPhotoFileProvider extends FileProvider {
}
