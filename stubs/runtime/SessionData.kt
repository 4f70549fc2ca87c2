// Stands for an internal DI-provided session object
package runtime

class SessionData
