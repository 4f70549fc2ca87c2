// Stands for an internal DI-provided configuration object
package config

class ConfigStore
