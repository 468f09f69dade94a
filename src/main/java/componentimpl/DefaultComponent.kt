package componentimpl

import app.components.Component
import app.components.ComponentFactory
import factory.ComponentSpec

/** The component a factory builds when it adds nothing of its own: it keeps its factory and spec. */
class DefaultComponent(val factory: ComponentFactory, val spec: ComponentSpec) : Component
