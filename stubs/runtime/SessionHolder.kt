// Stands for an internal DI product holding a SessionData
package runtime

class SessionHolder(@JvmField val data: SessionData)
