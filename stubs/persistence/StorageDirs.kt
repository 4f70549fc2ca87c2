// Stands for Crashlytics' FileStore
package persistence

import java.io.File

class StorageDirs(@JvmField val filesDir: File)
