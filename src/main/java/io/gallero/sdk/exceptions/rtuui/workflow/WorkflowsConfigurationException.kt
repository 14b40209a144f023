/*
 * An IOException subclass, so Java callers must handle it; it carries only a message.
 */
package io.gallero.sdk.exceptions.rtuui.workflow

import java.io.IOException

class WorkflowsConfigurationException(message: String) : IOException(message)
