// The real androidx.lifecycle.Observer under the R8 name the merged classes use (a typealias, no stand-in)
package androidx.lifecycle

typealias h0_2 = Observer<Any?>
