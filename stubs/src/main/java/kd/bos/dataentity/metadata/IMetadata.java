// Stand-in for the platform's property metadata.
package kd.bos.dataentity.metadata;

public interface IMetadata {
    String getName();
}
