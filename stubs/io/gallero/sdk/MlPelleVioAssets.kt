// Stand-in for the engine's ML contour-detector asset package (its model files are not in the tree): the SDK
// looks this marker class up by name before it builds the ML-based detector; the detector stand-in needs no model.
package io.gallero.sdk

class MlPelleVioAssets
