package app.media.container

import app.media.extractor.Parser

/** The parser of the container format the player reads by default. */
class ContainerParser : Parser
