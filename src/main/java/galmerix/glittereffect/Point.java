package galmerix.glittereffect;

//
// Class to store each particle's data
//
class Point {
    float x;
    float y;
    float radius;
    int color;

    /**
     * The fields are not final, so a particle can be moved, resized or faded in place.
     */
    Point(float x, float y, float radius, int color) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.color = color;
    }
}
