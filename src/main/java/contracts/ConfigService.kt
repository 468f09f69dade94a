package contracts

/** The config service the Application registers in [registry.ServiceRegistry]. */
interface ConfigService
