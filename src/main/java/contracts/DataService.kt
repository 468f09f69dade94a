package contracts

/** The data service the Application registers in [registry.ServiceRegistry]. */
interface DataService
