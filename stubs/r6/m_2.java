// Stands for play-services-location's feature constants under an R8 name
package r6;

public final class m_2 extends locationfeatures.LocationFeatures {
}
