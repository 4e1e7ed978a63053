/*
 * Runs a falling-object catch game on a MIDP game canvas. One thread loops forever: each pass
 * clears the screen, branches on the static stateGame value to draw one screen and poll its input,
 * then flushes the buffer and sleeps 100 ms. The screens are a timed splash, a sound on/off menu,
 * main and pause menus with a five-item cursor, four timed story pages, help, credits, level
 * complete, game over and play. In play, the monkey wanders along the top and randomly drops eggs
 * and bananas, which are held in two Vectors. The komodo moves and jumps from key states, and each
 * egg is checked against a box above it, so the egg is either removed or costs a life. keyPressed
 * keeps only the last key code, which the input methods read and reset to 0 once they act on it.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class gameCanvas extends GameCanvas
		implements Runnable, CommandListener {

	/**
	 * Game loop thread, created in the constructor; start() launches it and it runs run(), whose
	 * loop never returns.
	 */
	Thread thread;
	/**
	 * Off-screen buffer from getGraphics(); every draw method paints into it and run() shows it
	 * with flushGraphics() once per frame.
	 */
	Graphics g;

	/**
	 * Read during field initialisation, which runs before the constructor calls setFullScreenMode.
	 * Only 240 and 320 are matched by the layout branches; any other width matches none of them,
	 * so those images are not drawn.
	 */
	int widthScreen = getWidth();

	//gravitasi
	double jumpVel = -10;
	/**
	 * Last key code from keyPressed; handlers compare it with -7 and -6 and set it back to 0 after
	 * acting, so one press is handled once.
	 */
	private int keyCodeMy = 0;
	/**
	 * Debounce counter for menus: they act only when it is at least 2 and reset it to 0 after each
	 * action, so the following two frames ignore keys.
	 */
	private int inputDelay = 0;
	boolean tembak = false;
	/**
	 * True while a banana hit holds the komodo down; getinput then blocks moving and jumping and
	 * forces stateK 5.
	 */
	boolean komodoDown = false;
	// komodo
	private Komodo komodo;
	int posisiKomodoX, posisiKomodoY;

	// monkey
	private Monkey monkey;
	int posisiMonkeyX, posisiMonkeyY;

	// kotak air
	int posisiKotakX, posisiKotakY;

	// eggs
	int posisiEggsX[] = new int[15], posisiEggsY[] = new int[15];
	int i = 0;

	/**
	 * getinput and updateBanana also use 5 while the komodo is held down.
	 */
	private int stateK = 1;//1 stand 2 run 3 jump
	private int hadapK = 2;//1 kiri	2 kanan

	private int stateM = 1;//1 stand 2 tembak 3 jatuh
	private int hadapM = 2;//1 kiri	2 kanan

	//posisi 0,0 position
	private int gambarX = 0;
	private int gambarY = 0;

	/**
	 * Main and pause menu cursor. In landscape it steps by 25 from 75 to 175 over the five items,
	 * in portrait from 155 to 255; goingTo tracks which item it is on.
	 */
	private int cursorX = 70;
	private int cursorY = 75;
	/**
	 * Sound menu cursor with two stops, 150 and 175 in landscape or 205 and 230 in portrait; the
	 * upper stop means sound on.
	 */
	private int cursorXSound = 70;
	private int cursorYSound = 150;

	/**
	 * Pixels the monkey moves each frame; the sign gives the direction and AiMonkey flips it.
	 */
	private int MonkeyVel = 10;
	/**
	 * Lives from 3 down to 0; liveStat draws one image for each value from 3 to 1, and run() turns
	 * 0 into the game over state.
	 */
	private int livCurStatus = 3;
	/**
	 * Frames the komodo has stayed down after a banana hit, counted in updateBanana.
	 */
	private int stillDown = 0;

	/**
	 * Eggs in flight as Bullet objects: added in AiMonkey, removed in updateBullets when caught or
	 * broken.
	 */
	private Vector activeBullets;
	/**
	 * Bananas in flight as Banana objects; how many can be dropped is limited by TheBananas.
	 */
	private Vector activeBanana;
	private long timeSinceLastFrame = 0;
	private long timeStamp;

	private Image image, image2, image3;
	public Sprite eggs;
	public Sprite eggsCrash;
	public Sprite banana;

	public static final int lebarFrameDrop = 20;
	public static final int tinggiFrameDrop = 20;
	public static final int lebarFrameCrash = 20;
	public static final int tinggiFrameCrash = 20;
	public static final int lebarFrameBanana = 20;
	public static final int tinggiFrameBanana = 16;
	public static final int lebarFrameBananaCrash = 20;
	public static final int tinggiFrameBananaCrash = 16;

	//GAME_STATE
	public static int stateGame = 9;
	/**
	 * Frames the current timed screen has been shown; the splash and story pages move on once it
	 * passes their limit.
	 */
	public static int displayTime = 0;
	/**
	 * Menu item under the cursor, 1 to 5. FIRE on 1 starts the game (or resumes from pause), 2
	 * opens the sound menu, 3 credits, 4 help, and 5 exits.
	 */
	public static int goingTo = 1;
	/**
	 * Eggs dropped this level, counted at drop time; reaching 15 ends the level in updateBullets.
	 */
	public static int TheEggs = 0;
	/**
	 * Bananas dropped this level; AiMonkey drops one only while this is 4 or less, so at most 5
	 * per level.
	 */
	public static int TheBananas = 0;

	/**
	 * Whether the menu music has been started; the play state clears it every frame, so the music
	 * starts again when a menu is shown.
	 */
	public static boolean musicPlay = false;
	public static boolean komodoJump = false;
	public static boolean isSound = true;
	/**
	 * Set when help, credits or the sound menu is opened from pause, so leaving them returns to
	 * pause (11) instead of the main menu (3).
	 */
	public static boolean fromPause = false;
	public static boolean isPotrait = false;

	/**
	 * Looping menu music.
	 */
	public Player player1;
	/**
	 * Sound for a dropped banana, closed when a banana breaks.
	 */
	public Player player3;
	/**
	 * Sound for a dropped egg, closed when an egg is caught or breaks.
	 */
	public Player player;
	private MonkeyInvasion midlet;
	private int rnd;
	/**
	 * Shared Random, recreated by initRandom at the top of every loop pass so it is set before
	 * AiMonkey first uses it.
	 */
	public static Random random;

	/**
	 * super(true) suppresses key events for game keys, so movement and FIRE come from getKeyStates
	 * while other keys still reach keyPressed. The thread is only created here; start() runs it. A
	 * 240-wide screen switches to portrait and moves both menu cursors to the portrait positions.
	 */
	public gameCanvas(MonkeyInvasion midlet) {
		super(true);
		activeBullets = new Vector();
		activeBanana = new Vector();
		setFullScreenMode(true);
		g = getGraphics();
		thread = new Thread(this);
		this.midlet = midlet;
		if (widthScreen == 240) {
			isPotrait = true;
			cursorXSound = 35;
			cursorYSound = 205;
			cursorX = 35;
			cursorY = 155;
		} else if (widthScreen == 320) {
			isPotrait = false;
		}

	}

	public static void initRandom() {
		random = new Random();
	}

	/**
	 * Draws the lives image at x 220 in portrait or 300 in landscape, y 80, loading it from
	 * resources on each call; with 0 lives nothing is drawn.
	 */
	private void liveStat() {
		if (gameCanvas.isPotrait) {
			try {
				if (livCurStatus == 3) {
					g.drawImage(Image.createImage("/full.png"), 220, 80, 0);
				} else if (livCurStatus == 2) {
					g.drawImage(Image.createImage("/loose1.png"), 220, 80, 0);
				} else if (livCurStatus == 1) {
					g.drawImage(Image.createImage("/loose2.png"), 220, 80, 0);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				if (livCurStatus == 3) {
					g.drawImage(Image.createImage("/full.png"), 300, 80, 0);
				} else if (livCurStatus == 2) {
					g.drawImage(Image.createImage("/loose1.png"), 300, 80, 0);
				} else if (livCurStatus == 1) {
					g.drawImage(Image.createImage("/loose2.png"), 300, 80, 0);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void start() {
		thread.start();
	}

	/**
	 * Called once at the top of run(), before the loop. It places the komodo mid-screen on its
	 * ground line (310 in portrait, 228 in landscape) and the monkey at y 40. It then builds the
	 * egg, broken egg and banana sprites from the frame sizes above. An IOException from any image
	 * skips the rest, and run() only prints it.
	 */
	public void initialize() throws IOException {
		// komodo
		komodo = new Komodo();
		posisiKomodoX = this.getWidth() / 2;
		if (widthScreen == 240) {
			posisiKomodoY = 310;
		} else if (widthScreen == 320) {
			posisiKomodoY = 228;
		}

		//monkey
		monkey = new Monkey();
		posisiMonkeyX = this.getWidth() / 2;
		posisiMonkeyY = 40;

		// init Eggs
		image = Image.createImage("/egg.png");
		eggs = new Sprite(image, lebarFrameDrop, tinggiFrameDrop);
		image2 = Image.createImage("/broken-egg.png");
		eggsCrash = new Sprite(image2, lebarFrameCrash, tinggiFrameCrash);
		image3 = Image.createImage("/banana.png");
		banana = new Sprite(image3, lebarFrameBanana, tinggiFrameBanana);

	}

	/**
	 * Like every full-screen draw method below, this picks the portrait image for width 240 or the
	 * landscape one for 320. It loads that image from resources on each call and draws it at the
	 * origin; a load failure is printed and the frame goes on without it.
	 */
	private void createBG() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/bg_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/bg.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawGameOver() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/gameover_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/gameover.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawFront() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/menu_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/front.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawSaklik() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/saklik_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/saklik.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawMenuSound() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/menu-sound_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/menu-sound.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawPre1() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/prestory1_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/pre-story1.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawPre2() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/prestory2_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/pre-story2.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawPre3() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/prestory3_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/pre-story3.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawPre4() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/prestory4_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/pre-story4.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawComplete() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/level-complete_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/level-complete.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	//draw navigation

	private void drawCursor() {
		try {
			g.drawImage(Image.createImage("/cursor.png"), cursorX, cursorY, 0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void drawCursorSound() {
		try {
			g.drawImage(Image.createImage("/cursor.png"), cursorXSound, cursorYSound, 0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void drawCredit() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/credit_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/credit.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawPause() {
		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/pause_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/pause.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawHelp() {

		if (widthScreen == 240) {
			try {
				g.drawImage(Image.createImage("/help_p.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (widthScreen == 320) {
			try {
				g.drawImage(Image.createImage("/help.png"), gambarX, gambarY, 0);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	//end draw Navigation
	// komodo

	private void animasiKomodo(int hadapK, int stateK) {
		// jump
		if (komodoJump == true) {
			// Each frame adds jumpVel to y, then eases the velocity as v*0.9+2. That sequence
			// rises toward 20, so the cap of 10 limits the fall speed. From y 228 the positions
			// run 218, 211, 206, 204, 204, 206, 210, 215, 222, then 230 passes 228, so the komodo
			// lands on 228 and jumpVel goes back to -10.
			posisiKomodoY = (int) (posisiKomodoY + jumpVel);
			jumpVel = jumpVel * 0.9 + 2.0;
			if (jumpVel > 10) {
				jumpVel = 10;
			}
			// The landing line matches the ground y set in initialize for each layout.
			if (widthScreen == 240) {
				if (posisiKomodoY > 310) {
					jumpVel = -10;
					posisiKomodoY = 310;
					komodoJump = false;
				}
			} else if (widthScreen == 320) {
				if (posisiKomodoY > 228) {
					jumpVel = -10;
					posisiKomodoY = 228;
					komodoJump = false;
				}
			}

		}
		// Drawn every frame, whether jumping or not, with the facing and state passed in.
		komodo.animasi(g, posisiKomodoX, posisiKomodoY, hadapK, stateK);
	}
	// monkey

	private void animasiMonkey(int hadapM, int stateM) {
		monkey.animasi(g, posisiMonkeyX, posisiMonkeyY, hadapM, stateM);
	}

	//ai monkey & Banana for komodo
	private void AiMonkey() {
		// rnd runs from 1 to 100, so each listed value is a 1 in 100 chance per frame. 1 turns
		// right, 51 turns left, 20/40/70/100 drop an egg (4 in 100), and 50 drops a banana. The
		// edge check comes first and overrides all of them.
		rnd = random.nextInt(100) + 1;
		// At an edge the velocity flips and the facing toggles; the move at the end of the method
		// then steps the monkey 10 px back inward.
		if (checkCollisonAi()) {
			MonkeyVel *= -1;
			stateM = 1;
			if (hadapM == 1) {
				hadapM = 2;
			} else {
				hadapM = 1;
			}
		} else if (rnd == 1) { // move right
			if (MonkeyVel < 0) {
				hadapM = 2;
				stateM = 1;
				MonkeyVel *= -1;
			}
		} else if (rnd == 51) { // move left
			if (MonkeyVel > 0) {
				hadapM = 1;
				stateM = 1;
				MonkeyVel *= -1;
			}
		} else if (rnd == 100 || rnd == 20 || rnd == 70 || rnd == 40) {
			stateM = 2;
			// The egg starts at the monkey's x and y 0; TheEggs counts it at once, before it
			// lands.
			activeBullets.addElement(new Bullet(this.posisiMonkeyX, 0, 0.3f, -0.1f, isPotrait, isSound));
			TheEggs++;
			if (isSound) {
				try {
					// The previous egg sound is closed before a new player is made, so only one
					// egg-sound player stays open.
					if (player != null) {
						player.close();
					}
					player = Manager.createPlayer(this.getClass().getResourceAsStream("/laser.wav"), "audio/x-wav");
					player.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (rnd == 50) {
			if (TheBananas <= 4) {
				stateM = 2;
				activeBanana.addElement(new Banana(this.posisiMonkeyX, 0, 0.3f, -0.1f, isPotrait, isSound));
				TheBananas++;

				if (isSound) {
					try {
						player3 = Manager.createPlayer(this.getClass().getResourceAsStream("/laser.wav"), "audio/x-wav");
						player3.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		} else {
			// Any other roll shows the standing frame; the move below still happens.
			stateM = 1;
			if (MonkeyVel == 0) {
				MonkeyVel = 10;
				hadapM = 2;
			}
		}

		posisiMonkeyX += MonkeyVel;
	}

	private boolean checkCollisonAi() {
		// True when the monkey's x is above width-22 or below 22.
		return posisiMonkeyX > getWidth() - 22 || posisiMonkeyX < 22;
	}

	private void kotak() {
		// Catch box corner, 10 px left of and 55 px above the komodo; updateBullets passes it to
		// each egg's isBulletSave.
		posisiKotakX = posisiKomodoX - 10;
		posisiKotakY = posisiKomodoY - 55;
	}

	private void getinput() {
		//left right jump
		int keyState = getKeyStates();
		// The clamp to 16..width-16 runs before this frame's move. The komodo can therefore end a
		// frame up to 10 px past the limit and is pulled back on the next frame, with the run
		// animation stopped.
		if (posisiKomodoX <= 16) {
			posisiKomodoX = 16;
			stateK = 1;
		} else if (posisiKomodoX >= getWidth() - 16) {
			posisiKomodoX = getWidth() - 16;
			stateK = 1;
		} else {
			if (komodoDown) {
				stateK = 5;
			}
		}
		// Left and right take priority over UP alone, and UP held with either one starts a jump
		// while moving. No move applies while komodoDown is set.
		if ((keyState & LEFT_PRESSED) != 0) {
			if (!komodoDown) {
				hadapK = 1;
				stateK = 2;
				posisiKomodoX -= 10;
				if ((keyState & UP_PRESSED) != 0) {
					komodoJump = true;
				}
			}
		} else if ((keyState & RIGHT_PRESSED) != 0) {
			if (!komodoDown) {
				hadapK = 2;
				stateK = 2;
				posisiKomodoX += 10;
				if ((keyState & UP_PRESSED) != 0) {
					komodoJump = true;
				}
			}
		} else if ((keyState & UP_PRESSED) != 0) {
			if (!komodoDown) {
				komodoJump = true;
			}
		} else if (keyCodeMy == -7) {
			stateGame = 11;
			keyCodeMy = 0;
		} else {
			if (komodoDown) {
				stateK = 5;
			} else {
				stateK = 1;
			}
		}
	}

	private void inputGameOver() {
		int keyState = getKeyStates();
		// FIRE is matched first and does nothing, so while it is held the key code is not checked.
		// Otherwise -7 replays (state 1) and -6 goes to the main menu (state 3).
		if ((keyState & FIRE_PRESSED) != 0) {
		} else if (keyCodeMy == -7) {
			stateGame = 1;
			keyCodeMy = 0;
			stateK = 1;
		} else if (keyCodeMy == -6) {
			stateGame = 3;
			keyCodeMy = 0;
		}
	}

	private void inputGameClear() {
		int keyState = getKeyStates();
		// Same rules as the game over screen.
		if ((keyState & FIRE_PRESSED) != 0) {
		} else if (keyCodeMy == -7) {
			stateGame = 1;
			keyCodeMy = 0;
			stateK = 1;
		} else if (keyCodeMy == -6) {
			stateGame = 3;
			keyCodeMy = 0;
		}
	}

	private void inputCredit() {
		// Key code -7 goes back to pause if the screen was entered from there, otherwise to the
		// main menu.
		if (keyCodeMy == -7) {
			if (fromPause) {
				stateGame = 11;
			} else {
				stateGame = 3;
			}
			keyCodeMy = 0;
		}
	}

	private void inputHelp() {
		if (keyCodeMy == -7) {
			if (fromPause) {
				stateGame = 11;
			} else {
				stateGame = 3;
			}
			keyCodeMy = 0;
		}
	}

	private void inputSaklik() {
		int keyState = getKeyStates();
	}

	/**
	 * Also polled on the four story pages. There, FIRE with goingTo 1 advances one page
	 * (stateGame++), and on the last page (7) FIRE starts play. On the main menu (3) the same
	 * first branch moves to state 4 to begin the story, resets the display counter and closes the
	 * menu music.
	 */
	private void inputFront() {
		int keyState = getKeyStates();
		if (inputDelay >= 2) {
			if (((keyState & FIRE_PRESSED) != 0) && stateGame != 7 && goingTo == 1) {
				stateGame++;
				inputDelay = 0;
				displayTime = 0;
				gameCanvas.musicPlay = false;
				stateK = 1;
				if (player1 != null) {
					player1.close();
				}
			} else if (((keyState & FIRE_PRESSED) != 0) && stateGame == 7) {
				stateGame = 1;
				inputDelay = 0;
				displayTime = 0;
			} else if (((keyState & FIRE_PRESSED) != 0) && stateGame != 7 && goingTo == 2) {
				fromPause = false;
				stateGame = 10;
				inputDelay = 0;
			} else if (((keyState & FIRE_PRESSED) != 0) && stateGame != 7 && goingTo == 3) {
				fromPause = false;
				stateGame = 8;
				inputDelay = 0;
			} else if (((keyState & FIRE_PRESSED) != 0) && stateGame != 7 && goingTo == 4) {
				fromPause = false;
				stateGame = 12;
				inputDelay = 0;
			} else if (((keyState & FIRE_PRESSED) != 0) && stateGame != 7 && goingTo == 5) {
				midlet.destroyApp(true);
			} else if ((keyState & UP_PRESSED) != 0) {
				// UP from the top item wraps to the fifth (cursor +100); otherwise it moves up one
				// item of 25 px. In landscape, for example, 75 goes to 175 and goingTo becomes 5.
				if (isPotrait) {
					if (cursorY == 155) {
						cursorY += 100;
						goingTo = 5;
					} else {
						goingTo -= 1;
						cursorY -= 25;
					}
				} else {
					if (cursorY == 75) {
						cursorY += 100;
						goingTo = 5;
					} else {
						goingTo -= 1;
						cursorY -= 25;
					}
				}
				inputDelay = 0;
			} else if ((keyState & DOWN_PRESSED) != 0) {
				// DOWN from the fifth item wraps to the first (cursor -100, goingTo 1); otherwise
				// it moves down one item.
				if (isPotrait) {
					if (cursorY == 255) {
						cursorY -= 100;
						goingTo = 1;
					} else {
						cursorY += 25;
						goingTo++;
					}
				} else {
					if (cursorY == 175) {
						cursorY -= 100;
						goingTo = 1;
					} else {
						cursorY += 25;
						goingTo++;
					}
				}
				inputDelay = 0;
			}
		} else {
			inputDelay++;
		}
	}

	/**
	 * Uses the same cursor and wrap rules as inputFront, but item 1 resumes play (state 1) and
	 * closes the menu music. Items 2 to 4 set fromPause so those screens return here.
	 */
	private void inputPause() {
		int keyState = getKeyStates();
		if (inputDelay >= 2) {
			if (((keyState & FIRE_PRESSED) != 0) && goingTo == 1) {
				stateGame = 1;
				inputDelay = 0;
				if (player1 != null) {
					player1.close();
				}
			} else if (((keyState & FIRE_PRESSED) != 0) && goingTo == 2) {
				fromPause = true;
				stateGame = 10;
				inputDelay = 0;
			} else if (((keyState & FIRE_PRESSED) != 0) && goingTo == 3) {
				fromPause = true;
				stateGame = 8;
				inputDelay = 0;
			} else if (((keyState & FIRE_PRESSED) != 0) && goingTo == 4) {
				fromPause = true;
				stateGame = 12;
				inputDelay = 0;
			} else if (((keyState & FIRE_PRESSED) != 0) && goingTo == 5) {
				midlet.destroyApp(true);
			} else if ((keyState & UP_PRESSED) != 0) {
				if (cursorY == (isPotrait ? 155 : 75)) {
					cursorY += 100;
					goingTo = 5;
				} else {
					goingTo -= 1;
					cursorY -= 25;
				}
				inputDelay = 0;
			} else if ((keyState & DOWN_PRESSED) != 0) {
				if (cursorY == (isPotrait ? 255 : 175)) {
					cursorY -= 100;
					goingTo = 1;
				} else {
					cursorY += 25;
					goingTo++;
				}
				inputDelay = 0;
			}
		} else {
			inputDelay++;
		}
	}
	
	/**
	 * The two cursor stops act as a toggle: moving up from the top or down from the bottom wraps
	 * to the other stop. Each move sets isSound true at the upper stop and false at the lower.
	 * FIRE confirms and returns to pause or the main menu.
	 */
	private void inputFrontSound() {
		int keyState = getKeyStates();
		if (inputDelay >= 2) {

			if ((keyState & UP_PRESSED) != 0) {
				if (isPotrait) {
					if (cursorYSound == 205) {
						cursorYSound += 25;
						isSound = false;
					} else {
						isSound = true;
						cursorYSound -= 25;
					}
				} else {
					if (cursorYSound == 150) {
						cursorYSound += 25;
						isSound = false;
					} else {
						isSound = true;
						cursorYSound -= 25;
					}
				}
				inputDelay = 0;
			} else if ((keyState & DOWN_PRESSED) != 0) {
				if(isPotrait){
					if (cursorYSound == 230) {
						cursorYSound -= 25;
						isSound = true;
					} else {
						cursorYSound += 25;
						isSound = false;
					}
				}
				else {
					if (cursorYSound == 175) {
						cursorYSound -= 25;
						isSound = true;
					} else {
						cursorYSound += 25;
						isSound = false;
					}
				}
				inputDelay = 0;
			} else if ((keyState & FIRE_PRESSED) != 0) {
				if (fromPause) {
					stateGame = 11;
				} else {
					stateGame = 3;
				}
				keyCodeMy = 0;
				inputDelay = 0;
			}

		} else {
			inputDelay++;
		}
	}

	public void commandAction(Command command, Displayable displayable) {
	}

	/**
	 * Unbroken eggs use the egg sprite and broken ones the broken-egg sprite; each Bullet draws
	 * itself with the frame size given.
	 */
	private void drawBullets() {
		for (int i = 0; i < activeBullets.size(); i++) {
			Bullet b = (Bullet) activeBullets.elementAt(i);
			if (!b.crash) {
				b.draw(g, eggs, lebarFrameDrop, tinggiFrameDrop);
			} else {
				b.draw(g, eggsCrash, lebarFrameCrash, tinggiFrameCrash);
			}
		}
	}
	
	private void drawBanana() {
		for (int j = 0; j < activeBanana.size(); j++) {
			Banana bn = (Banana) activeBanana.elementAt(j);
			if (!bn.crash) {
				bn.draw(g, banana, lebarFrameBanana, tinggiFrameBanana);
			} else {
				bn.draw(g, banana, lebarFrameBananaCrash, tinggiFrameBananaCrash);
			}
		}
	}

	/**
	 * Removing at i-- keeps the index on the element that slid into the freed slot, so none is
	 * skipped. A caught egg is simply dropped from the list. A broken egg is updated once more,
	 * removed, and costs a life.
	 */
	private void updateBullets(long millisecond) {
		for (int i = 0; i < activeBullets.size(); i++) {
			Bullet b = (Bullet) activeBullets.elementAt(i);
			b.isBulletSave(posisiKotakX, posisiKotakY);
			if (b.save) {
				activeBullets.removeElementAt(i--);
				if (player != null) {
					player.close();
				}
			} else if (b.crash) {
				//lose
				b.update(millisecond, true);
				activeBullets.removeElementAt(i--);
				livCurStatus -= 1;
				if (player != null) {
					player.close();
				}
			} else {
				b.update(millisecond, false);
			}
		}
		// The level ends as soon as the 15th egg has been dropped, even with eggs still falling.
		// Lives go back to 3, both lists and counters are cleared, and the level complete screen
		// (state 0) follows.
		if (TheEggs >= 15) {
			livCurStatus = 3;
			stateGame = 0;
			keyCodeMy = 0;
			TheEggs = 0;
			activeBullets.removeAllElements();
			activeBanana.removeAllElements();
			TheBananas = 0;
		}

	}
	
	/**
	 * A banana hit holds the komodo down while stillDown counts from 0 through 15, that is 16
	 * frames of at least 100 ms each. On the next frame the komodo stands again and the banana is
	 * removed.
	 */
	private void updateBanana(long millisecond) {
		for (int j = 0; j < activeBanana.size(); j++) {
			Banana bn = (Banana) activeBanana.elementAt(j);
			bn.isBananaKomodo(posisiKomodoX, posisiKomodoY);
			if (bn.save) {
				if (stillDown <= 15) {
					stateK = 5;
					komodoDown = true;
					stillDown++;
				} else {
					stateK = 1;
					stillDown = 0;
					komodoDown = false;
					activeBanana.removeElementAt(j);
				}
			}
			if (bn.crash) {
				bn.update(millisecond, true, isPotrait);
				if (player3 != null) {
					player3.close();
				}
			} else {
				bn.update(millisecond, false, isPotrait);
			}
		}

	}

	/**
	 * Sets up the sprites, then loops forever, one pass per frame. In play, input is read first,
	 * then the monkey and komodo are drawn over the background. The catch box then follows the
	 * komodo's new position, and AiMonkey runs before updateBullets, so a 15th egg ends the level
	 * in the same frame.
	 */
	public void run() {
		try {
			initialize();
		} catch (IOException e) {
			e.printStackTrace();
		}
		while (true) {
			this.initRandom();
			// Milliseconds since the previous frame of the loop, passed to egg and banana movement.
			timeSinceLastFrame = System.currentTimeMillis() - timeStamp;
			timeStamp = System.currentTimeMillis();
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			// Checked at the top of the frame, so the third broken egg leads to the game over
			// screen on the next pass, with lives, counters and lists already reset.
			if (livCurStatus == 0) { // game over
				TheEggs = 0;
				livCurStatus = 3;
				stateGame = 2;
				keyCodeMy = 0;
				activeBullets.removeAllElements();
				activeBanana.removeAllElements();
				TheBananas = 0;
			}
			// The splash lasts 41 frames (displayTime 0 to 40), then opens the sound menu.
			if (stateGame == 9) {
				if (displayTime <= 40) {
					drawSaklik();
					inputSaklik();
					displayTime++;
				} else {
					displayTime = 0;
					stateGame = 10;
				}
			} else if (stateGame == 10) {
				drawMenuSound();
				drawCursorSound();
				inputFrontSound();
			} else if (stateGame == 11) {
				drawPause();
				drawCursor();
				inputPause();
				// Starts the menu music once per visit: setLoopCount(-1) repeats it without end,
				// and musicPlay keeps it from being recreated every frame. With sound off, the
				// player is closed each frame.
				if (gameCanvas.isSound) {
					if (!musicPlay) {
						try {
							player1 = Manager.createPlayer(this.getClass().getResourceAsStream("/music.mid"), "audio/midi");
							player1.setLoopCount(-1);
							player1.start();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (MediaException e) {
							e.printStackTrace();
						}
						gameCanvas.musicPlay = true;
					}
				} else {
					if (player1 != null) {
						player1.close();
					}
					gameCanvas.musicPlay = false;
				}
			} else if (stateGame == 12) {
				drawHelp();
				inputHelp();
			} else if (stateGame == 3) {
				drawFront();
				drawCursor();
				inputFront();
				if (gameCanvas.isSound) {
					if (!musicPlay) {
						try {
							player1 = Manager.createPlayer(this.getClass().getResourceAsStream("/music.mid"), "audio/midi");
							player1.setLoopCount(-1);
							player1.start();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (MediaException e) {
							e.printStackTrace();
						}
						gameCanvas.musicPlay = true;
					}
				} else {
					if (player1 != null) {
						player1.close();
					}
					gameCanvas.musicPlay = false;
				}
			} else if (stateGame == 4) {
				// Each story page lasts 21 frames unless FIRE in inputFront skips it; the menu
				// music player is closed on every frame of the first page.
				if (displayTime <= 20) {
					drawPre1();
					inputFront();
					displayTime++;
				} else {
					stateGame = 5;
					displayTime = 0;
				}
				if (player1 != null) {
					player1.close();
				}
			} else if (stateGame == 5) {
				if (displayTime <= 20) {
					drawPre2();
					inputFront();
					displayTime++;
				} else {
					stateGame = 6;
					displayTime = 0;
				}
			} else if (stateGame == 6) {
				if (displayTime <= 20) {
					drawPre3();
					inputFront();
					displayTime++;
				} else {
					stateGame = 7;
					displayTime = 0;
				}
			} else if (stateGame == 7) {
				if (displayTime <= 20) {
					drawPre4();
					inputFront();
					displayTime++;
				} else {
					// The last page starts play with the komodo standing.
					stateK = 1;
					stateGame = 1;
					displayTime = 0;
				}
			} else if (stateGame == 8) {
				drawCredit();
				inputCredit();
			} else if (stateGame == 0) {
				drawComplete();
				inputGameClear();
				// Both end screens clear the komodo's down pose before the next game.
				stateK = 1;
				komodoDown = false;
			} else if (stateGame == 1) {
				this.createBG();
				this.getinput();
				animasiMonkey(hadapM, stateM);
				this.animasiKomodo(hadapK, stateK);
				this.kotak();
				this.AiMonkey();
				this.liveStat();
				updateBullets(timeSinceLastFrame);
				drawBullets();
				updateBanana(timeSinceLastFrame);
				drawBanana();
				gameCanvas.musicPlay = false;
			} else if (stateGame == 2) {
				drawGameOver();
				this.inputGameOver();
				stateK = 1;
				komodoDown = false;
			}

			flushGraphics();

			try {
				// Fixed 100 ms pause after each frame; the measured delta above also includes the
				// drawing and update time.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the latest code is kept, so two presses before the loop reads it count as one.
	 */
	protected void keyPressed(int keyCode) {
		keyCodeMy = keyCode;
	}

}
