package generictext

import android.graphics.Rect

/**
 * Stand-in for the text-line engine's recognised word (the engine is not in the tree): its box in
 * frame coordinates and the recognition confidence, as the SDK's word-box preview draws them.
 */
class WordBox(val rect: Rect, val confidence: Double)
