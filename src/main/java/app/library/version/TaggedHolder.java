/*
 * Bundles many unrelated callbacks behind one object. Each interface method casts the shared
 * target field to the one type it serves, such as a RecyclerView, a LayoutManager, a Toolbar, a
 * byte array, an encoder config, a crash report core or a state cell, and works on that object
 * alone. The target must therefore hold the matching type before the method is called, whether set
 * by a constructor or by assigning the public field; otherwise the cast throws ClassCastException.
 * The menu callbacks also branch on kind, and the int-only constructor picks the initial target
 * from kind. The RecyclerView methods keep holder positions in step with adapter changes.
 */
package app.library.version;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import actionmenu.ActionHandler;

import adloader.AdRequester;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;

import com.google.android.gms.common.api.ApiException;

import appcontext.ContextHolder;

import banner.BannerAd;

import com.google.android.gms.internal.ads.mc_2;
import com.google.android.gms.internal.ads.w61;
import com.google.android.gms.tasks.Task;

import commands.ViewCommand;

import common.AppSetIdClient;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;

import crash.CrashReportController;
import crash.CrashReportCore;

import events.EventListener;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import flow.MutableStateCell;

import flowinternal.Symbols;

import helpers.MultiHelper;

import com.google.android.datatransport.runtime.time.WallTimeClock;

import androidx.core.view.OnApplyWindowInsetsListener;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import jsonencode.EncoderConfig;
import jsonencode.JsonEncoderContext;

import kotlin.jvm.internal.Intrinsics;

import listview.BoundsCallback;
import listview.ItemHolder;
import listview.ItemLayoutParams;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import listview.UpdateOp;
import listview.ViewRecycler;

import loadstate.IdleState;
import loadstate.ProgressState;
import loadstate.ResettableState;
import loadstate.ServiceAccessors;
import loadstate.State;

import menu.MenuCallback;
import menu.MenuModel;

import menuhost.MenuProviderEntry;

import app.overlay.OverlayLauncher;

import params.Digests;
import params.JsonParams;
import params.ParamsConfig;

import pool.IdleConnectionPool;

import javax.inject.Provider;


import scheduling.TaskScheduler;

import settings.AppSettings;

import com.google.android.gms.tasks.Tasks;

import toolbar.ToolbarMenuListener;

import androidx.core.view.WindowInsetsCompat;

/**
 * Multi-purpose callback; which role it plays is selected by {@code kind} and the type of {@code target}.
 */
public final class TaggedHolder implements MenuCallback, ActionHandler, OnApplyWindowInsetsListener, JsonParams, Provider, BoundsCallback, ViewCommand, Continuation, EventListener, Factory, w61, SuccessContinuation {

  /**
   * Volatile, so a holder written here by one thread is seen fully by reads on other threads.
   */
  public static volatile TaggedHolder instance;

  /**
   * Fixed at construction. It selects the branch in onMenuItemSelected and dispatchMenuUpdate, and
   * it selects which object the int-only constructor creates.
   */
  public final int kind;

  /**
   * Untyped and reassignable. Every role method casts it on each call, so reassigning it changes
   * the object that later calls act on.
   */
  public Object target;

  public TaggedHolder(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  private final void ignoreMenu(MenuModel menu) {}

  @Override
  public BannerAd a() {
    AdRequester adIterator = (AdRequester) this.target;
    // Passes the target's own settings, the format string "BANNER" and a fresh empty Bundle, with
    // null or 0 for the other arguments. It then resolves the returned pending value and casts it
    // to BannerAd.
    return (BannerAd) adIterator.load(adIterator.settings, null, "BANNER", null, null, 0, null, new Bundle(), null).pending.resolve();
  }

  @Override
  public void writeParams(JsonWriter p0) throws IOException {
    Object marker = ParamsConfig.marker;
    p0.name("params").beginObject();

    // Target must be a byte array; a null target throws on the length read below.
    byte[] ab = (byte[]) this.target;
    // The length and the size threshold are taken from the raw bytes, not from the Base64 text.
    int abLengh = ab.length;
    // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
    String abString = Base64.encodeToString(ab, 0);

    // Small bodies are written inline, larger ones only as a digest.
    if (abLengh < 10000) {
      // A body of 9999 bytes goes inline as about 13,332 Base64 characters plus line breaks; a
      // body of 10000 bytes or more is replaced by a digest.
      p0.name("body").value(abString);
    } else {
      // The MD5 digest is computed over the Base64 text, not the raw bytes. If Digests.hash
      // returns null, neither body nor bodydigest is written.
      abString = Digests.hash(abString, "MD5");
      if (abString != null) {
        p0.name("bodydigest").value(abString);
      }
    }
    // Written on every path, so a reader always gets the raw byte count even when the body itself
    // is absent.
    p0.name("bodylength").value(abLengh);
    p0.endObject();
  }

  @Override
  public boolean onMenuItemSelected(MenuModel toolbarSnap, MenuItem menuItem) {
    switch (this.kind) {
      // Only the target cast and a getClass null check happen here; the item is always reported as
      // not handled.
      case 1 :
        NavigationBarView navigationBarView = ((NavigationBarView) this.target);
        int unusedFlag = NavigationBarView.z;
        navigationBarView.getClass();
        return false;
      case 23 :
        ActionMenuView actionMenuView = ((ActionMenuView) this.target);
        // Without a listener in ActionMenuView.U there is nothing to dispatch to, so the item is
        // reported as not handled.
        ToolbarMenuListener listener = (ToolbarMenuListener) actionMenuView.U;
        if (listener != null) {
          // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
          // during dispatch do not affect this pass. The first entry whose manager returns true
          // from dispatchItemSelected stops the walk with true; if none does, the result is false.
          Iterator iterator = ((CopyOnWriteArrayList) ((Toolbar) listener.toolbar).e0.providers).iterator();
          while (true) {
            if (!iterator.hasNext()) {
              return false;
            }
            MenuProviderEntry entry = (MenuProviderEntry) iterator.next();
            if (entry.manager.dispatchItemSelected()) break;
          }
          return true;
        }
        return false;
      // Any other kind only null-checks the target as a Toolbar and reports the item as not
      // handled.
      default :
        ((Toolbar) this.target).getClass();
        return false;
    }
  }

  @Override
  public boolean openDrawer(View view) {
    // Closes the given drawer view with animation only when it is open and its lock mode is not 2,
    // returning true in that case. A closed drawer, or one in lock mode 2, is left as is and the
    // method returns false.
    DrawerLayout drawerLayout = (DrawerLayout) this.target;
    if (drawerLayout.isDrawerOpen(view)) {
      if (drawerLayout.getDrawerLockMode(view) != 2) {
        drawerLayout.closeDrawer(view, true);
        return true;
      }
    }
    return false;
  }

  /**
   * Forwards the bundle unchanged as event "_ae" with origin "clx" through the connector
   * implementation; the cast fails for any other AnalyticsConnector type.
   */
  @Override
  public void logEvent(Bundle bundle) {
    ((AnalyticsConnectorImpl) (AnalyticsConnector) this.target).logEvent("clx", "_ae", bundle);
  }

  @Override
  public int getRemainingSpace() {
    LayoutManager layoutManager = (LayoutManager) this.target;
    // Gives the lowest usable y inside the layout. For example, height 800 minus bottom padding 16
    // gives 784.
    return layoutManager.getHeight() - layoutManager.getPaddingBottom();
  }

  public void dispatchUpdate(UpdateOp update) {
    RecyclerView recyclerView = (RecyclerView) this.target;
    // Maps cmd to a callback on recyclerView.H: 1 goes to onItemsAdded, 2 to onItemsRemoved, 4 to
    // onItemsUpdated and 8 to onItemsMoved. Each receives positionStart and itemCount, and any
    // other cmd is dropped silently.
    int type = update.cmd;
    if (type != 1) {
      if (type != 2) {
        if (type != 4) {
          if (type != 8) return;
          recyclerView.H.onItemsMoved(update.positionStart, update.itemCount);
          return;
        }
        recyclerView.H.onItemsUpdated(update.positionStart, update.itemCount);
        return;
      }
      recyclerView.H.onItemsRemoved(update.positionStart, update.itemCount);
      return;
    }
    recyclerView.H.onItemsAdded(update.positionStart, update.itemCount);
  }

  @Override
  public Object get() {
    ContextHolder holder = ((ContextHolder) this.target);
    Context context = (Context) holder.context;
    // Builds a new MultiHelper on every call, with nothing cached, from the holder's context, a
    // new wall clock, OverlayLauncher(29) and 17.
    return new MultiHelper(context, new WallTimeClock(), new OverlayLauncher(29), 17);
  }

  @Override
  public int getOffsetTop(View view) {
    // The view's layout params must be ItemLayoutParams, or the cast throws.
    ItemLayoutParams lp = (ItemLayoutParams) view.getLayoutParams();
    // Subtracts the top margin so the margin counts as part of the child. For example, a decorated
    // top of 100 with margin 8 gives 92.
    return (((LayoutManager) this.target).getDecoratedTop(view) - lp.topMargin);
  }

  @Override
  public void dispatchMenuUpdate(MenuModel toolbarSnap) {
    switch (this.kind) {
      case 1 :
        return;
      case 23 :
        ActionMenuView actionMenuView = ((ActionMenuView) this.target);
        // Delegates to the TaggedHolder stored in ActionMenuView.P, which runs its own kind's
        // branch; when P is null nothing happens.
        TaggedHolder callback = actionMenuView.P;
        if (callback != null) {
          callback.dispatchMenuUpdate(toolbarSnap);
        }
        return;
      default :
        Toolbar toolbar = (Toolbar) this.target;
        androidx.appcompat.widget.b_2 b = toolbar.v.O;
        // Each provider's dispatchPrepareMenu is called in list order unless toolbar.v.O exists
        // and its e() returns true.
        if (b == null || !b.e()) {
          for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.e0.providers) {
            entry.manager.dispatchPrepareMenu();
          }
        }
        return;
    }
  }

  public String toJson(Object value) {
    StringWriter stringWriter = new StringWriter();
    try {
      EncoderConfig configWrapper = (EncoderConfig) this.target;
      // A fresh encoder context is built on each call from the target config's object encoders,
      // value encoders, fallback encoder and ignoreNulls flag, so separate calls share no writer
      // state.
      JsonEncoderContext jsonWriter = new JsonEncoderContext(stringWriter, configWrapper.objectEncoders, configWrapper.valueEncoders, configWrapper.fallbackEncoder, configWrapper.ignoreNulls);
      jsonWriter.add(value);
      jsonWriter.finish();
      // The flush comes after finish, so output from both add and finish is pushed into the
      // StringWriter before it is read.
      jsonWriter.writer.flush();
    } catch (IOException e) {}
    // If an IOException is thrown, it is caught and whatever text reached the StringWriter by then
    // is returned.
    return stringWriter.toString();
  }

  public ItemHolder findViewHolderForPosition(int position) {
    RecyclerView recyclerView = (RecyclerView) this.target;
    // The loop covers every child counted by unfilteredChildCount, hidden ones included.
    int hiddenCount = recyclerView.z.unfilteredChildCount();
    ItemHolder findme = null;
    for (int i = 0; i < hiddenCount; i++) {
      ItemHolder subjectViewHolder = RecyclerView.J(recyclerView.z.unfilteredChildAt(i));
      // Holders that are marked removed are skipped even when their position matches.
      if (subjectViewHolder != null && !subjectViewHolder.isRemoved() && subjectViewHolder.position == position) {
        MultiHelper childHelper = recyclerView.z;
        if (!((ArrayList) childHelper.hiddenViews).contains(subjectViewHolder.itemView)) {
          // A match that is not hidden wins at once. For example, if a hidden child and a visible
          // child both have position 3, the visible child's holder is returned.
          return subjectViewHolder;
        } else {
          // A hidden match is only remembered, and a later hidden match replaces it, so a visible
          // match further on can still win.
          findme = subjectViewHolder;
        }
      }
    }
    if (findme != null) {
      MultiHelper childHelper2 = recyclerView.z;
      // The remembered holder is checked against hiddenViews again before it is returned as the
      // fallback; otherwise the result is null.
      if (((ArrayList) childHelper2.hiddenViews).contains(findme.itemView)) return findme;
    }
    return null;
  }

  @Override
  public Task then(Object hidden) {
    CrashReportCore crashlyticsCore = ((CrashReportCore) target);
    AppSettings settingsWrapper = (AppSettings) hidden;
    CrashReportController reportData = crashlyticsCore.controller;

    // With null settings, the method logs a warning and returns an already-successful task with a
    // null result, so the chain goes on without sending anything.
    if (settingsWrapper == null) {
      Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
      return Tasks.forResult(null);
    }
    // Sends pending reports and queues a second task on the controller's task queue using the
    // worker's executor. Tasks.whenAll completes once both finish and fails if either fails.
    Task task = CrashReportController.sendPending(reportData);
    Task task2 = reportData.taskQueue.submit(null, reportData.worker.executor);
    return Tasks.whenAll(task, task2);
  }

  public State getState() {
    MutableStateCell state = ((MutableStateCell) this.target);
    state.getClass();
    // Reads the raw atomic slot; Symbols.NULL is the sentinel stored in place of null and is
    // mapped back to null here.
    Object value = MutableStateCell.STATE.get(state);
    return (State) (value == Symbols.NULL ? null : value);
  }

  @Override
  public Object then(Task task) {
    AppSetIdClient appSetIdClient = (AppSetIdClient) this.target;
    // Successful and canceled tasks are returned unchanged; only failed tasks are inspected.
    if (!task.isSuccessful() && !task.isCanceled()) {
      Exception exception = task.getException();
      if (exception instanceof ApiException) {
        // Status 15 and 43000 become new failed tasks with readable messages. Status 17 and 43001
        // to 43003 are replaced by the fallback's requestTask. Any other status, or any
        // non-ApiException failure, is returned as is.
        switch (((ApiException) exception).getStatusCode()) {
          case 15 :
            return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
          case 43000 :
            return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
          case 17 :
          case 43001 :
          case 43002 :
          case 43003 :
            task = ((MultiHelper) appSetIdClient.fallback).requestTask();
            break;
        }
      }
    }
    return task;
  }

  @Override
  public View getChildAt(int offset) {
    return ((LayoutManager) this.target).getChildAt(offset);
  }

  public void onItemRangeChanged(int position, int itemCount) {
    RecyclerView recyclerView = (RecyclerView) this.target;
    int i = recyclerView.z.unfilteredChildCount();
    for (int i2 = 0; i2 < i; i2++) {
      View view = recyclerView.z.unfilteredChildAt(i2);
      ItemHolder holder = RecyclerView.J(view);
      if (holder != null && !holder.shouldIgnore()) {
        int i4 = holder.position;
        // The range is half-open: position 5 with itemCount 3 covers positions 5, 6 and 7.
        if (i4 >= position && i4 < position + itemCount) {
          // Flags 2 and 1024 are added, and the layout params' insets are marked dirty, on each
          // attached holder in range that shouldIgnore does not exclude.
          holder.addFlags(2);
          holder.addFlags(1024);
          ((ItemLayoutParams) view.getLayoutParams()).insetsDirty = true;
        }
      }
    }
    ViewRecycler recycler = recyclerView.w_3;
    ArrayList arrayList = recycler.cachedViews;
    // The cached list is walked from the last index down, so if recycleCachedViewAt removes an
    // entry, the entries still to be visited keep their indices.
    int i6 = arrayList.size();
    while (true) {
      i6--;
      if (i6 < 0) {
        break;
      }
      ItemHolder cached = (ItemHolder) arrayList.get(i6);
      if (cached != null) {
        int i10 = cached.position;
        if (i10 >= position && i10 < position + itemCount) {
          cached.addFlags(2);
          recycler.recycleCachedViewAt(i6);
        }
      }
    }
    recyclerView.F0 = true;
  }

  @Override
  public int getItemCount() {
    // Returns the target's top padding rather than any count of items.
    return ((LayoutManager) this.target).getPaddingTop();
  }

  public void onItemRangeInserted(int position, int itemCount) {
    RecyclerView recyclerView = (RecyclerView) this.target;
    int i = recyclerView.z.unfilteredChildCount();
    for (int i2 = 0; i2 < i; i2++) {
      ItemHolder subjectViewHolder = RecyclerView.J(recyclerView.z.unfilteredChildAt(i2));
      // Every attached holder at or after the insert point is shifted by itemCount. For example,
      // inserting 2 items at 4 moves position 4 to 6 and position 7 to 9, while position 3 stays
      // put.
      if (subjectViewHolder != null && !subjectViewHolder.shouldIgnore() && subjectViewHolder.position >= position) {
        subjectViewHolder.offsetPosition(itemCount, false);
        // Only shifts of attached holders set B0.structureChanged; the cached pass below does not.
        recyclerView.B0.structureChanged = true;
      }
    }
    ArrayList arrayList = recyclerView.w_3.cachedViews;
    int cachedSize = arrayList.size();
    for (int index = 0; index < cachedSize; index++) {
      ItemHolder subjectViewHolder = (ItemHolder) arrayList.get(index);
      // Cached holders get the same shift. Unlike the attached pass, there is no shouldIgnore
      // check here.
      if (subjectViewHolder != null && subjectViewHolder.position >= position) {
        subjectViewHolder.offsetPosition(itemCount, false);
      }
    }
    recyclerView.requestLayout();
    recyclerView.E0 = true;
  }

  @Override
  public int getDecoratedBottom(View view) {
    ItemLayoutParams lp = (ItemLayoutParams) view.getLayoutParams();
    // Adds the bottom margin so the margin counts as part of the child. For example, a decorated
    // bottom of 300 with margin 8 gives 308.
    return (((LayoutManager) this.target).getDecoratedBottom(view) + lp.bottomMargin);
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    AppBarLayout appBarLayout = (AppBarLayout) this.target;
    // Insets are kept only when the bar fits system windows; otherwise null is stored, which
    // clears any earlier insets.
    WindowInsetsCompat setRootWindowInsets = null;
    if (appBarLayout.getFitsSystemWindows()) {
      setRootWindowInsets = insets;
    }
    // Objects.equals accepts null on both sides, so the update runs only when the stored value
    // really changes. The bar then draws only when S is non-null and the top inset is positive.
    if (!Objects.equals(appBarLayout.B, setRootWindowInsets)) {
      appBarLayout.B = setRootWindowInsets;
      appBarLayout.setWillNotDraw(!(appBarLayout.S != null && appBarLayout.getTopInset() > 0));
      appBarLayout.requestLayout();
    }
    // Returns the insets unchanged, so they still reach other views.
    return insets;
  }

  public void onItemMoved(int fromPosition, int toPosition) {
    RecyclerView recyclerView = (RecyclerView) this.target;
    int i = recyclerView.z.unfilteredChildCount();
    // Starts at -1, the shift for a forward move; the backward branch below sets it to 1.
    int cachedOffset = -1;
    int start;
    int end;
    int inBetweenOffset;
    // Holders from min(from, to) to max(from, to) inclusive are affected. The moved holder jumps
    // by toPosition - fromPosition, and the ones between shift one step the other way. For
    // example, a move from 2 to 5 maps 2 to 5, 3 to 2, 4 to 3 and 5 to 4.
    if (fromPosition < toPosition) {
      start = fromPosition;
      end = toPosition;
      inBetweenOffset = -1;
    } else {
      end = fromPosition;
      start = toPosition;
      inBetweenOffset = 1;
    }
    for (int index = 0; index < i; index++) {
      ItemHolder holder = RecyclerView.J(recyclerView.z.unfilteredChildAt(index));
      if (holder != null) {
        int pos = holder.position;
        if (pos >= start && pos <= end) {
          if (pos == fromPosition) {
            holder.offsetPosition(toPosition - fromPosition, false);
          } else {
            holder.offsetPosition(inBetweenOffset, false);
          }
          // Only shifts of attached holders set B0.structureChanged.
          recyclerView.B0.structureChanged = true;
        }
      }
    }
    ArrayList arrayList = recyclerView.w_3.cachedViews;
    int cachedStart;
    int cachedEnd;
    // Repeats the range and offset choice for the cached views so they stay consistent with the
    // attached holders.
    if (fromPosition < toPosition) {
      cachedStart = fromPosition;
      cachedEnd = toPosition;
    } else {
      cachedEnd = fromPosition;
      cachedStart = toPosition;
      cachedOffset = 1;
    }
    int cachedSize = arrayList.size();
    for (int index = 0; index < cachedSize; index++) {
      ItemHolder holder = (ItemHolder) arrayList.get(index);
      if (holder != null) {
        int pos = holder.position;
        if (pos >= cachedStart && pos <= cachedEnd) {
          if (pos == fromPosition) {
            holder.offsetPosition(toPosition - fromPosition, false);
          } else {
            holder.offsetPosition(cachedOffset, false);
          }
        }
      }
    }

    recyclerView.requestLayout();
    recyclerView.E0 = true;
  }

  public void setState(State newState) {
    // Null is rejected up front because the transition logic below reads newState.level.
    Intrinsics.checkNotNullParameter(newState, "newState");
    MutableStateCell state = (MutableStateCell) this.target;
    Object obj;
    Object obj2;
    // This is a compare-and-set retry loop: each pass rereads the slot, computes the successor and
    // retries if another thread changed the slot in between.
    do {
      state.getClass();
      obj = MutableStateCell.STATE.get(state);
      if (obj == Symbols.NULL) {
        obj = null;
      }
      State current = (State) obj;
      // When current is a ResettableState or equals IdleState, newState always replaces it. A null
      // current fails both tests and falls through to the checks below.
      if ((current instanceof ResettableState)
        ? false
        : !Intrinsics.areEqual(current, IdleState.INSTANCE)) {
        if (current instanceof ProgressState) {
          // A ProgressState is replaced only by a strictly higher level. For example, with current
          // level 2, a new level of 5 replaces it, while a new level of 2 or 1 leaves it in place.
          if (newState.level > current.level) {
            current = newState;
          }
        } else if (!(current instanceof ServiceAccessors)) {
          throw new mc_2();
        }
      } else {
        current = newState;
      }
      // The expected value must be the exact object stored in the slot, so a null read is turned
      // back into the Symbols.NULL sentinel.
      obj2 = obj;
      if (obj2 == null) {
        obj2 = Symbols.NULL;
      }
      // When current is unchanged, the CAS writes the same object back, which still succeeds if no
      // one else changed the slot.
      if (current != null) {
        obj = current;
      }
    } while (!state.compareAndSetState(obj2, obj));
  }

  public TaggedHolder(int kind, boolean flag) {
    // The target stays null, so it must be assigned before any role method is called.
    this.kind = kind;
  }

  public TaggedHolder(int kind) {
    this.kind = kind;
    // Kind 7 starts a state cell at IdleState, for use by getState and setState. Kind 29 creates a
    // connection pool on TaskScheduler.INSTANCE. Every other kind gets an empty HashSet, which is
    // the type VersionInfo.describe expects.
    switch (kind) {
      case 7 :
        this.target = new MutableStateCell(IdleState.INSTANCE);
        break;
      case 29 :
        Intrinsics.checkNotNullParameter(TimeUnit.MINUTES, "timeUnit");
        IdleConnectionPool spacing = new IdleConnectionPool(TaskScheduler.INSTANCE);
        this.target = spacing;
        break;
      default :
        this.target = new HashSet();
        break;
    }
  }

  public TaggedHolder(CrashReportCore target, String tag) {
    // Kind is fixed at 27 for the crash-report continuation used by then(Object).
    this.kind = 27;
    this.target = target;
  }
}
