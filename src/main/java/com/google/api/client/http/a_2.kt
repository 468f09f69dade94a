package com.google.api.client.http

/** The minified name of the API client's HttpRequest, as the retry policies receive it. */
open class a_2
