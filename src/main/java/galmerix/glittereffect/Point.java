package galmerix.glittereffect;

//
// Class to store each particle's data
//
class Point {
    float posX;
    float posY;
    float size;
    int alpha;

    /**
     * The fields are not final, so a particle can be moved, resized or faded in place.
     */
    Point(float posX, float posY, float size, int alpha) {
        this.posX = posX;
        this.posY = posY;
        this.size = size;
        this.alpha = alpha;
    }
}
