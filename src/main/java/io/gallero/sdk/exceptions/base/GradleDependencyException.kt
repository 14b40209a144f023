package io.gallero.sdk.exceptions.base

/**
 * The message names the missing dependency and the module to add as
 * io.gallero:<moduleName>:VERSION.
 */
abstract class GradleDependencyException(dependencyName: String, moduleName: String) :
    RuntimeException(
        "Can't get $dependencyName. Please, check " +
                "that you added the dependency on " +
                "io.gallero:$moduleName:VERSION into build.gradle file " +
                "of the project"
    )
