// Stands for DataStore's internal dropWhile lambda (skips states not newer than the one read)
package androidx.lifecycle

class r_2(state: Any?, completion: Any?, arity: Int)
