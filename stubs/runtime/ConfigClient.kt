// Stands for an internal DI product built from a ConfigStore
package runtime

import config.ConfigStore

class ConfigClient(@JvmField val store: ConfigStore)
