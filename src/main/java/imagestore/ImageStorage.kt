/*
 * Combines file stream access with bitmap decoding and encoding in one type.
 */
package imagestore

interface ImageStorage : FileStorage, BitmapCodec
