#!/bin/bash
# Builds src/main/assets/dictionary.db from src/main/sql/dictionary.sql.
# Markers E('plain') / E2('plain') become the AES-256-CBC (zero IV, PKCS#7, Base64) encryption of
# plain under Contants.KEY_CIPHER / KEY_CIPHER_, the same text utils.AES256Cipher.AES_Encode gives.
# Needs sqlite3, openssl and perl.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
sql=$base/src/main/sql/dictionary.sql
db=$base/src/main/assets/dictionary.db
contants=$base/src/main/java/dictionary/english/applearningac/utils/Contants.java

key() { # <constant name> -> key bytes as hex
  local k
  k=$(sed -n "s/.*String $1 = \"\([^\"]*\)\".*/\1/p" "$contants")
  [ ${#k} -eq 32 ] || { echo "$1 not found or not 32 characters in $contants" >&2; exit 1; }
  printf '%s' "$k" | od -An -tx1 | tr -d ' \n'
}
export KEY1=$(key KEY_CIPHER) KEY2=$(key KEY_CIPHER_)

rm -f "$db"
mkdir -p "$(dirname "$db")"
perl -e '
  use IPC::Open2;
  sub enc {
    my ($plain, $key) = @_;
    $plain =~ s/\x27\x27/\x27/g;              # SQL quote doubling
    my $pid = open2(my $out, my $in, "openssl", "enc", "-aes-256-cbc", "-K", $key,
                    "-iv", "0" x 32, "-base64", "-A");
    print $in $plain; close $in;
    my $r = <$out>; waitpid($pid, 0);
    die "openssl failed\n" if $? || !defined $r;
    chomp $r;
    return "\x27$r\x27";
  }
  local $/; my $s = <STDIN>;
  $s =~ s/(?<![A-Za-z0-9_])E(2?)\(\x27((?:[^\x27]|\x27\x27)*)\x27\)/enc($2, $1 ? $ENV{KEY2} : $ENV{KEY1})/ge;
  print $s;
' < "$sql" | sqlite3 -bail "$db"
echo "wrote $db"
