// Stand-in for the unserved EasyPhotos library: the image loader an album draws with. The system picker draws its own images here, so it is asked for nothing.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
