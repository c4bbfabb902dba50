package com.welvanor.luv.tictactoy;

/**
 * Static helpers that choose the computer's move on a 3x3 board, where '_' marks an empty cell.
 */
public abstract class TicTacToeMinimax {

  static char X_MARK = 'x'; // Computer
  static char O_MARK = 'o'; // Player

  // A class to store a board move.
  public static class Move {
    int mRow, mCol;
  };

  /**
   * Returns +10 if X holds a full line, -10 if O does, and 0 otherwise. A line of three '_' also
   * matches but scores nothing, so the scan goes on.
   */
  public static int evaluate(char board[][])
  {
    // Checking for Rows for X or O victory.
    for ( int row = 0; row < 3; row++ ) {
      if (board[row][0] == board[row][1] && board[row][1] == board[row][2]) {
        if (board[row][0] == X_MARK)
          return +10;
        else if (board[row][0] == O_MARK)
          return -10;
      }
    }

    // Checking for Columns for X or O victory.
    for (int column = 0; column < 3; column++) {
      if (board[0][column] == board[1][column] && board[1][column] == board[2][column]) {
        if (board[0][column] == X_MARK)
          return +10;

        else if (board[0][column] == O_MARK)
          return -10;
      }
    }

    // Checking for Diagonals for X or O victory.
    if (board[0][0] == board[1][1] && board[1][1] == board[2][2]) {
      if (board[0][0] == X_MARK)
        return +10;
      else if (board[0][0] == O_MARK)
        return -10;
    }

    if (board[0][2] == board[1][1] && board[1][1] == board[2][0]) {
      if (board[0][2] == X_MARK)
        return +10;
      else if (board[0][2] == O_MARK)
        return -10;
    }

    // Else if none of them have won then return 0
    return 0;
  }

  /**
   * Exhaustive search of the remaining moves. Each trial mark is undone, so the board is unchanged
   * on return. A win counts less the deeper it lies, so the computer takes a win in one move over a
   * win in five.
   */
  public static int minimax(char board[][], int depth, Boolean isMax)
  {
    int score = evaluate(board);

    // If Maximizer has won the game return his/her
    // evaluated score, less the moves it took
    if (score == 10)
      return score - depth;

    // If Minimizer has won the game return his/her
    // evaluated score, plus the moves it took
    if (score == -10)
      return score + depth;

    // If there are no more moves and no winner then
    // it is a tie
    if (hasMovesLeft(board) == false)
      return 0;

    // If this move is for the computer (X)
    if (isMax)
    {
      // Starts below any reachable score (-10 to 10), so the first child always replaces it.
      int best = -1000;

      // Traverse all cells
      for ( int i = 0; i < 3; i++ )
      {
        for ( int j = 0; j < 3; j++ )
        {
          // Check if cell is empty
          if (board[i][j] == '_')
          {
            // Make the move
            board[i][j] = X_MARK;

            // Call minimax recursively and choose
            // the maximum value
            best = Math.max( best, minimax(board, depth+1, !isMax) );

            // Undo the move
            board[i][j] = '_';
          }
        }
      }
      return best;
    }

    // If this move is for the player (O)
    else
    {
      // Starts above any reachable score, so the first child always replaces it.
      int best = 1000;

      // Traverse all cells
      for ( int i = 0; i < 3; i++ )
      {
        for ( int j = 0; j < 3; j++ )
        {
          // Check if cell is empty
          if (board[i][j] == '_')
          {
            // Make the move
            board[i][j] = O_MARK;

            //Call minimax recursively and choose
            // the minimum value
            best = Math.min( best, minimax(board, depth+1, !isMax) );

            // Undo the move
            board[i][j] = '_';
          }
        }
      }
      return best;
    }
  }

  // This will return the best move for the computer
  public static Move findBestMove(char board[][])
  {
    // Only a strictly better value replaces the current best, so on ties the first empty cell in
    // row-major order wins. With no empty cell, the move returned is row -1 and column -1.
    int bestVal = -1000;
    Move bestMove = new Move();
    bestMove.mRow = -1;
    bestMove.mCol = -1;

    // Traverse all cells, evaluate minimax function
    // for all empty cells. And return the cell
    // with optimal value.
    for ( int i = 0; i < 3; i++ )
    {
      for ( int j = 0; j < 3; j++ )
      {
        // Check if cell is empty
        if (board[i][j] == '_')
        {
          // Make the move
          board[i][j] = X_MARK;

          // compute evaluation function for this
          // move.
          int moveVal = minimax(board, 0, false);

          // Undo the move
          board[i][j] = '_';

          // If the value of the current move is
          // more than the best value, then update
          // best/
          if (moveVal > bestVal)
          {
            bestMove.mRow = i;
            bestMove.mCol = j;
            bestVal = moveVal;
          }
        }
      }
    }

    return bestMove;
  }

  public static Boolean hasMovesLeft(char board[][])
  {
    for ( int i = 0; i < 3; i++ )
    {
      for ( int j = 0; j < 3; j++ )
      {
        if (board[i][j] == '_')
          return true;
      }
    }
    return false;
  }

}
