// Stand-in for the platform's row type: the properties a row holds.
package kd.bos.dataentity.metadata;

import java.util.List;

public interface DynamicObjectType {
    List<IMetadata> getProperties();
}
