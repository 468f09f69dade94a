package app.config

import requests.RequestBuilderFactory

/** The request factory of the crash reporter's settings calls; [kind] names the caller. */
class CrashLoggerConfig(val kind: Int) : RequestBuilderFactory
