package data

import contracts.DataService

/** The app's [DataService]. */
class DataServiceImpl : DataService
