// Stands for lifecycle's ViewModelProvider.Factory under its R8 names (a, b, c = the create overloads)
package androidx.lifecycle;

public interface c1_2 {
    a1_2 a(Class modelClass);

    a1_2 b(Class modelClass, x1.c_2 extras);

    a1_2 c(lb.e_2 modelClass, x1.c_2 extras);
}
