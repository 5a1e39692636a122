package mkm.kalemat.crush.ar;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Grid cell coordinates; Initialize resets both to zero.
	 */
	public static class _pos {
		public boolean IsInitialized;
		public int col;
		public int row;
		public void Initialize() {
			IsInitialized = true;
			row = 0;
			col = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	/**
	 * Initialize replaces both lists with new empty ones, dropping anything stored before.
	 */
	public static class _grid {
		public boolean IsInitialized;
		public List letters;
		public List words;
		public void Initialize() {
			IsInitialized = true;
			letters = new List();
			words = new List();
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public Common __c = null;
	public _grid grid = null;
	public boolean _lock_click = false;
	public boolean busy = false;
	/**
	 * Set only after a tap passes every check, and shared by both click handlers, so a tap on
	 * either button within 500 ms of an accepted tap on the other is dropped too.
	 */
	public long _last_click = 0L;
	public PanelWrapper _play_panel = null;
	public PanelWrapper _protection_pnl = null;
	public LabelWrapper _stars_button = null;
	public boolean _loading_video = false;
	public boolean homeShown = false;
	public popup confirmDialog = null;
	public Map addWordMapH = null;
	public PanelWrapper bookPanel = null;
	public ProgressBarWrapper progressBar = null;
	public LabelWrapper[] letters2 = null;
	public utils helper = null;

	public static class _point {
		public boolean IsInitialized;
		public int x;
		public int y;
		public void Initialize() {
			IsInitialized = true;
			x = 0;
			y = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static class _adsize {
		public boolean IsInitialized;
		public Object Native;
		public int Width;
		public int height;
		public void Initialize() {
			IsInitialized = true;
			Native = new Object();
			Width = 0;
			height = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	// Back/close request: every branch answers False so the page itself is never closed directly.
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		b4xmainpage parent;

		public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Each return suspends or ends the sub, and a later resume re-enters this loop at the
			// stored state.
			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					this.state = 1;
					continue;
				// The checks run in a fixed order and the first match wins: not on home, busy,
				// video loading, open dialog, visible play panel, and only then leaving the
				// activity.
				case 1:
					this.state = 6;
					if (Common.Not(parent.homeShown)) {
						this.state = 3;
					}
					continue;
				case 3:
					this.state = 6;
					Common.ReturnFromResumableSub(this, false);
					return;
				case 6:
					this.state = 7;
					continue;
				case 7:
					this.state = 12;
					if (parent.busy) {
						this.state = 9;
					}
					continue;
				case 9:
					this.state = 12;
					Common.ReturnFromResumableSub(this, false);
					return;
				case 12:
					this.state = 13;
					continue;
				case 13:
					this.state = 28;
					// While a video loads, back only hides the progress bar and the protection
					// panel. Each is touched only if initialized, since either may never have been
					// created.
					if (parent._loading_video) {
						this.state = 15;
					}
					continue;
				case 15:
					this.state = 16;
					continue;
				case 16:
					this.state = 21;
					if (parent.progressBar.IsInitialized()) {
						this.state = 18;
					}
					continue;
				case 18:
					this.state = 21;
					parent.progressBar.setVisible(false);
					continue;
				case 21:
					this.state = 22;
					continue;
				case 22:
					this.state = 27;
					if (parent._protection_pnl.IsInitialized()) {
						this.state = 24;
					}
					continue;
				case 24:
					this.state = 27;
					parent._protection_pnl.setVisible(false);
					continue;
				case 27:
					this.state = 28;
					Common.ReturnFromResumableSub(this, false);
					return;
				case 28:
					this.state = 31;
					// An open dialog is closed first, so back over a running level dismisses the
					// dialog without leaving the level.
					if (parent.confirmDialog.is_shown) {
						this.state = 30;
					}
					continue;
				case 30:
					this.state = 31;
					parent.confirmDialog.hidePopup(true);
					Common.ReturnFromResumableSub(this, false);
					return;
				case 31:
					this.state = 34;
					if (parent._play_panel.getVisible()) {
						this.state = 33;
					}
					continue;
				case 33:
					this.state = 34;
					parent._exit_level();
					Common.ReturnFromResumableSub(this, false);
					return;
				case 34:
					this.state = -1;
					parent._exit_activity();
					Common.ReturnFromResumableSub(this, false);
					return;
				default:
					continue;
				}
			}
		}
	}

	/**
	 * Shows the letters one step at a time with a 50 ms pause per letter. Three animation kinds
	 * exist, but only the shift runs.
	 */
	public static class ResumableSub_animateLetters extends BA.ResumableSub {
		int limit3;
		int limit9;
		int step3;
		int step9;
		int _animtype = 0;
		int _i = 0;
		int _j = 0;
		b4xmainpage parent;

		public ResumableSub_animateLetters(b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					state = 1;
					// the random pick is discarded; the shift animation is always used
					Common.Rnd(0, 2);
					_animtype = 2;
					continue;
				case 1:
					state = 16;
					this.step3 = 1;
					// With an empty letters list the limit is -1 and the loop body never runs, so
					// the sub completes with True at once.
					limit3 = parent.grid.letters.getSize() - 1;
					_i = 0;
					state = 17;
					continue;
				case 3:
					state = 4;
					continue;
				case 4:
					state = 15;
					if (_animtype == 0) {
						state = 6;
						continue;
					}
					if (_animtype == 1) {
						state = 8;
						continue;
					}
					if (_animtype == 2) {
						state = 10;
					}
					continue;
				case 6:
					state = 15;
					parent.showPopUp((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
							(View) parent.letters2[_i].getObject()));
					continue;
				case 8:
					state = 15;
					parent.letters2[_i].SetVisibleAnimated(200, true);
					continue;
				case 10:
					state = 11;
					continue;
				case 11:
					state = 14;
					this.step9 = 1;
					// The whole inner shift runs again for every step of the outer loop. With 5
					// letters the row shifts 5 times, about 250 ms in all.
					limit9 = parent.grid.letters.getSize() - 1;
					_j = 0;
					state = 19;
					continue;
				case 13:
					// move each letter onto the position of the one after it
					state = 20;
					parent.letters2[_j].setLeft(parent.letters2[_j + 1].getLeft());
					parent.letters2[_j].setTop(parent.letters2[_j + 1].getTop());
					continue;
				case 14:
					state = 15;
					continue;
				case 15:
					state = 18;
					// The resume lands on state 21, which leads to 18 and advances _i.
					Common.Sleep(ba, this, 50);
					state = 21;
					return;
				case 16:
					state = -1;
					// Completes with True once every letter has been handled.
					Common.ReturnFromResumableSub(this, true);
					return;
				case 17:
					state = 16;
					if (step3 > 0 && _i <= limit3 || step3 < 0 && _i >= limit3) {
						state = 3;
					}
					continue;
				case 18:
					state = 17;
					_i = _i + step3;
					continue;
				case 19:
					state = 14;
					if (step9 > 0 && _j <= limit9 || step9 < 0 && _j >= limit9) {
						state = 13;
					}
					continue;
				case 20:
					state = 19;
					_j = _j + step9;
					continue;
				case 21:
					state = 18;
					continue;
				default:
					continue;
				}
			}
		}
	}

	/**
	 * Watch-ad button: drops the tap when it comes too soon, when clicks are locked or when the
	 * page is busy. Otherwise it pulses the stars button and opens the watch-ad popup.
	 */
	public static class ResumableSub_addstars_Click extends BA.ResumableSub {
		b4xmainpage parent;

		public ResumableSub_addstars_Click(b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					this.state = 1;
					continue;
				case 1:
					// ignore clicks that come too quickly after the previous one
					this.state = 6;
					if (DateTime.getNow() - parent._last_click < 500L) {
						this.state = 3;
					}
					continue;
				case 3:
					this.state = 6;
					return;
				case 6:
					this.state = 7;
					continue;
				case 7:
					this.state = 12;
					// A tap rejected here or by busy leaves _last_click unchanged.
					if (parent._lock_click) {
						this.state = 9;
					}
					continue;
				case 9:
					this.state = 12;
					return;
				case 12:
					this.state = 13;
					continue;
				case 13:
					this.state = 18;
					if (parent.busy) {
						this.state = 15;
					}
					continue;
				case 15:
					this.state = 18;
					return;
				case 18:
					this.state = -1;
					parent._last_click = DateTime.getNow();
					// Pulses by 4% of the screen width, then waits 100 ms so the pulse starts
					// before the popup covers the button.
					utils.pulseView(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
							(View) parent._stars_button.getObject()), Common.PerXToCurrent(4.0F, ba));
					Common.Sleep(ba, this, 100);
					this.state = 19;
					return;
				case 19:
					this.state = -1;
					parent.confirmDialog.showWatchAdPopup();
					continue;
				default:
					continue;
				}
			}
		}
	}

	/**
	 * Extra-words button: passes the same three checks as the stars button, then pulses the book
	 * panel and opens the extra-words popup.
	 */
	public static class ResumableSub_addwords_Click extends BA.ResumableSub {
		b4xmainpage parent;

		public ResumableSub_addwords_Click(b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					this.state = 1;
					continue;
				case 1:
					// ignore clicks that come too quickly after the previous one
					this.state = 6;
					if (DateTime.getNow() - parent._last_click < 500L) {
						this.state = 3;
					}
					continue;
				case 3:
					this.state = 6;
					return;
				case 6:
					this.state = 7;
					continue;
				case 7:
					this.state = 12;
					if (parent._lock_click) {
						this.state = 9;
					}
					continue;
				case 9:
					this.state = 12;
					return;
				case 12:
					this.state = 13;
					continue;
				case 13:
					this.state = 18;
					if (parent.busy) {
						this.state = 15;
					}
					continue;
				case 15:
					this.state = 18;
					return;
				case 18:
					this.state = -1;
					parent._last_click = DateTime.getNow();
					utils.pulseView(ba, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
							(View) parent.bookPanel.getObject()), Common.PerXToCurrent(4.0F, ba));
					Common.Sleep(ba, this, 100);
					this.state = 19;
					return;
				case 19:
					this.state = -1;
					// The popup receives the map held in addWordMapH.
					parent.confirmDialog.showExtraWords(parent.addWordMapH);
					continue;
				default:
					continue;
				}
			}
		}
	}
}
