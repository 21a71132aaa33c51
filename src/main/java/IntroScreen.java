import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The title animation behind the story texts (screen 50): bg.png with twinkling stars.
// stars holds the star field (x, y, tick) while the animation runs; updateStars steps it once a tick.
public class IntroScreen
{
    static int[][] stars = null;
    static Image background = null;
    static Image starImage = null;

    static void init(GameCanvas canvas)
    {
        stars = new int[12][3];
        for(int i = 0; i < stars.length; i++)
            placeStar(canvas, stars[i]);
    }

    static void placeStar(GameCanvas canvas, int[] star)
    {
        // x leaves 8 pixels for the sprite, and y stays in the top half. The random tick staggers
        // the stars so they don't blink together.
        star[0] = GameMidlet.nextInt(Game.random, canvas.getWidth() - 8);
        star[1] = GameMidlet.nextInt(Game.random, canvas.getHeight() / 2);
        star[2] = GameMidlet.nextInt(Game.random, 12);
    }

    static void updateStars(GameCanvas canvas)
    {
        for(int i = 0; i < stars.length; i++)
        {
            stars[i][2]++;
            // At 12 a star moves to a new place with a new random tick. This needs init first:
            // stars must not be null here, unlike in paint.
            if(stars[i][2] >= 12)
                placeStar(canvas, stars[i]);
        }
    }

    // a star shows for 6 ticks of its 12, brightest in the middle
    static void paint(Graphics g)
    {
        if(stars == null)
            return;
        for(int i = 0; i < stars.length; i++)
            if(stars[i][2] < 6)
                GameMidlet.drawSprite(g, starImage, stars[i][0], stars[i][1], 8, 8, stars[i][2] / 2 == 1 ? 1 : 0);
    }

    // the tutorial battle has begun: the title animation ends and lets its images go
    static void startTutorial()
    {
        // After this, paint draws nothing, and updateStars must not run until init is called
        // again.
        stars = null;
        background = null;
        starImage = null;
    }
}
