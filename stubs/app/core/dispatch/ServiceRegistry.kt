// Stands for Firebase measurement's internal service registry (only passed along)
package app.core.dispatch

class ServiceRegistry
