/*
 * Abstract pop-handler base that holds the controller that subclasses hand pops to.
 */
package navigation


internal abstract class BasePopHandler(val popController: FragNavPopController) : PopHandler
