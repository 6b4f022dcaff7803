/*
 * Declares one abstract operation that maps an album name to a storage directory.
 */
package tomi.jon.myindia.photo;

import java.io.File;

abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
