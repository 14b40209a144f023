package camera

/**
 * Told when the camera view takes (or stops taking) a picture.
 */
interface CameraTakePictureCallback {
    fun onTakePicture()
}
