/*
 * RecyclerView adapter that shows puzzle pieces as image items, each sized and spaced to its
 * piece. setPieces replaces the whole list and redraws every row. Binding copies a piece's size,
 * margins, bitmap and tag onto the item image and attaches a touch listener holding that piece and
 * the adapter's listener.
 */
package puzzle.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece
import databinding.ItemPuzzlePieceBinding

class PieceAdapter(val listener: CoinObserver) : RecyclerView.Adapter<PieceViewHolder>() {
    /**
     * getItemCount and binding read this list directly, and edits made to it outside setPieces are
     * not announced to the RecyclerView.
     */
    val pieces = ArrayList<PuzzlePiece>()

    @SuppressLint("NotifyDataSetChanged")
    fun setPieces(list: List<PuzzlePiece>) {
        // Elements are copied in, so later changes to the caller's list do not reach the adapter.
        this.pieces.clear()
        this.pieces.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PieceViewHolder, position: Int) {
        val piece = pieces[position]
        val listener = listener
        // The cast requires ivPiece's parent in the item layout to be a FrameLayout. Every field
        // is reassigned on each bind because recycled holders still carry the previous piece's
        // values.
        val ivParams = holder.binding.ivPiece.layoutParams as FrameLayout.LayoutParams
        ivParams.width = piece.width
        ivParams.height = piece.height
        ivParams.leftMargin = piece.marginStart
        ivParams.rightMargin = piece.marginEnd
        holder.binding.ivPiece.layoutParams = ivParams
        holder.binding.ivPiece.setImageBitmap(piece.bitmap)
        holder.binding.ivPiece.tag = piece.tag
        // A new listener is created on each bind and replaces the one left from the holder's
        // previous piece.
        holder.binding.ivPiece.setOnTouchListener(PieceTouchListener(piece, listener))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PieceViewHolder {
        // Inflates with attach set to false so that the RecyclerView adds the view itself.
        return PieceViewHolder(
            ItemPuzzlePieceBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_puzzle_piece,
                    parent,
                    false
                )
            )
        )
    }

    override fun getItemCount(): Int {
        return pieces.size
    }


}
